/*
 * Declares Retrofit endpoints for registering a user, checking and verifying accounts, resetting
 * passwords, and getting or refreshing access tokens. All token methods post to /v1/tokens and
 * differ in the request they send. For the overloads, Kotlin resolves the call by argument type,
 * and that decides which body is serialized. Suspend functions throw on a non-2xx reply, while the
 * Call variants leave execution and status checks to the caller.
 */
package com.priririx.sdk.services

import com.priririx.sdk.model.AccountVerificationRequest
import com.priririx.sdk.model.EmailAdressReset
import com.priririx.sdk.model.EmailVerificationRequest
import com.priririx.sdk.model.MobileVerificationRequest
import com.priririx.sdk.model.auth.AccessToken
import com.priririx.sdk.model.auth.ExternalUserTokenRequest
import com.priririx.sdk.model.auth.MobileUserTokenRequest
import com.priririx.sdk.model.auth.RefreshTokenRequest
import com.priririx.sdk.model.auth.UserRegistrationRequest
import com.priririx.sdk.model.auth.UserTokenRequest

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface TokenApiService {

    /**
     * When appname is null, Retrofit leaves it out of the query string.
     */
    @POST(value = "/v1/user")
    suspend fun createUser(
        @Body userRegistrationRequest: UserRegistrationRequest,
        @Query("appname") appname: String?
    ): AccessToken

    /**
     * A HEAD reply has no body, so the status code alone carries the answer, and a non-2xx reply
     * surfaces as an exception from this suspend call.
     */
    @HEAD(value = "/v1/users")
    suspend fun checkUserExists(
        @Query("email") email: String,
        @Query("validate") validate: Boolean?
    )

    @POST(value = "/v1/user/verify")
    suspend fun requestUserEmailVerification(
        @Body emailVerificationRequest: EmailVerificationRequest,
        @Query("appname") appname: String?
    )

    @PUT(value = "/v1/user/verify")
    suspend fun verifyUserEmail(@Body emailVerificationRequest: AccountVerificationRequest)


    /**
     * Shares the PUT path with verifyUserEmail, and only the body type differs.
     */
    @PUT(value = "/v1/user/verify")
    suspend fun verifyUserMobile(@Body mobileVerificationRequest: MobileVerificationRequest)

    @POST(value = "/v1/user/reset")
    suspend fun resetUserPassword(@Body emailReset: EmailAdressReset)

    /**
     * Sent as form fields rather than a serialized body, and a null grantType is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST(value = "/v1/tokens")
    suspend fun getDeviceToken(
        @Field("deviceid") deviceId: String,
        @Field("scope") scope: String,
        @Field("grant_type") grantType: String?
    ): AccessToken


    @POST(value = "/v1/tokens")
    suspend fun getUserToken(@Body userTokenRequest: UserTokenRequest): AccessToken

    @POST(value = "/v1/tokens")
    suspend fun getUserToken(@Body userTokenRequest: MobileUserTokenRequest): AccessToken

    @POST(value = "/v1/tokens")
    suspend fun getUserToken(@Body userTokenRequest: ExternalUserTokenRequest): AccessToken


    @POST(value = "/v1/tokens")
    suspend fun refreshUserToken(@Body refreshTokenRequest: RefreshTokenRequest): AccessToken

    /**
     * Returns a Call instead of suspending, so it can be executed synchronously from code outside
     * a coroutine.
     */
    @POST(value = "/v1/tokens")
    fun refreshUserTokenAsCall(@Body refreshTokenRequest: RefreshTokenRequest): Call<AccessToken>

    @POST(value = "/v1/tokens")
    fun refreshUserTokenAsCall(@Body userTokenRequest: ExternalUserTokenRequest): Call<AccessToken>

    @GET(value = "/v1/authorize")
    fun getLoginUrl(
        @Query("client_id") clientId: String,
        @Query("scope") scope: String,
        @Query("response_type") responseType: String?
    ): Call<ResponseBody>


}
