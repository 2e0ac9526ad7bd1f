/*
 * Declares the Retrofit endpoints for app configuration, releases, support contacts, device
 * registration, firmware lookup, log upload and release notes. Retrofit builds the implementation,
 * and each suspend call performs one HTTP request. Every path begins with a slash, so it resolves
 * from the base URL's host root.
 */
package com.priririx.sdk.services

import com.priririx.sdk.model.AppConfig
import com.priririx.sdk.model.AppRelease
import com.priririx.sdk.model.IpLookup
import com.priririx.sdk.model.ReleaseNotes
import com.priririx.sdk.model.SupportContacts
import com.priririx.sdk.model.devices.DeviceDetails
import com.priririx.sdk.model.devices.Firmware
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API for device management (registration, firmware, etc.) and misc.
 */
interface DeviceApiService {

    @GET("/v1/config")
    suspend fun getConfig(): AppConfig

    @GET("/v1/ipmap")
    suspend fun getIpMap(): IpLookup

    /**
     * Issued as a PUT whose nine inputs all travel as query parameters; no request body is sent.
     */
    @PUT("/v1/apps/releases")
    suspend fun getAppRelease(
        @Query("region") region: String,
        @Query("platform") platform: String,
        @Query("appstore") appstore: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Query("altapp") altapp: String,
        @Query("platformversion") platformversion: String,
        @Query("devicemanufacturer") devicemanufacturer: String,
        @Query("devicename") devicename: String,
    ): AppRelease

    @GET("/v1/supportcontacts")
    suspend fun getSupportContacts(): SupportContacts

    /**
     * Returns nothing: the DeviceDetails body is serialized by the configured converter and any
     * response body is discarded.
     */
    @PUT("/v1/devices/{deviceid}")
    suspend fun registerDevice(
        @Path("deviceid") deviceId: String,
        @Body deviceDetails: DeviceDetails
    )

    @GET("/v1/devices/{deviceid}")
    suspend fun getDevice(@Path("deviceid") deviceId: String): DeviceDetails

    /**
     * Retrofit drops a query parameter whose value is null, so a null version or test is left out
     * rather than sent empty.
     */
    @GET("/v1/devices/firmware")
    suspend fun getFirmware(
        @Query("devicetype") deviceType: String,
        @Query("region") region: String,
        @Query("version") version: String?,
        @Query("lang") language: String,
        @Query("serial") serial: String,
        @Query("deviceid") deviceId: String,
        @Query("test") test: Boolean?
    ): Firmware

    @GET("/v1/devices/firmware/detail")
    suspend fun getFirmwareDetail(
        @Query("devicetype") deviceType: String,
        @Query("region") region: String,
        @Query("version") version: String?,
    ): Firmware

    /**
     * The quoted part name yields Content-Disposition name "file" with the fixed filename
     * log.txt.gz whatever the body holds, and the RequestBody is sent as given, without the
     * converter.
     */
    @Multipart
    @POST("/v1/devices/{deviceid}/logs/{logtype}")
    suspend fun uploadLog(
        @Path("deviceid") deviceId: String,
        @Path("logtype") logType: String,
        @Part("file\"; filename=\"log.txt.gz") file: RequestBody
    )

    @GET("/v1/devices/firmware/releasenotes/{firmwareVersion}")
    suspend fun getReleaseNotes(
        @Path("firmwareVersion") firmwareVersion: String, @Query("lang") language: String
    ): ReleaseNotes
}
