/*
 * Declares Retrofit endpoints for the user's taste profile. Import and delete return a Call that
 * the caller must execute or enqueue, and the rest are suspend functions.
 */
package com.priririx.sdk.services

import com.priririx.sdk.model.taste.TasteMatch
import com.priririx.sdk.model.taste.TasteProfile

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TasteApiService {

    @POST("/v1/user/taste/import/{service}")
    fun importTasteFromService(@Path("service") service: String): Call<ResponseBody>

    @GET("/v1/user/taste")
    suspend fun getTasteProfile(): TasteProfile

    @POST("/v1/user/taste")
    suspend fun addToTasteProfile(@Body itemsToAdd: TasteProfile?)

    @HTTP(method = "DELETE", path = "/v1/user/taste", hasBody = true)
    fun deleteFromTasteProfile(@Body itemsToDelete: TasteProfile?): Call<ResponseBody>

    /**
     * Retrofit appends the name parameter after the fixed type=artist query.
     */
    @GET("/v1/user/taste/names?type=artist")
    suspend fun checkArtistTasteStateByName(@Query("name") name: String): TasteMatch
}
