/*
 * Retrofit endpoint posting an AnalyticsRequest body to /v1/events; the validateonly flag is
 * always sent.
 */
package com.priririx.sdk.services

import com.priririx.sdk.model.analytics.AnalyticsRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API for analytics events.
 */
interface EventApiService {

    @POST("/v1/events")
    suspend fun sendAnalyticsEvents(
        @Body events: AnalyticsRequest,
        @Query("validateonly") validateonly: Boolean
    )
}
