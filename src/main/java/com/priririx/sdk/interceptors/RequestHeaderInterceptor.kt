/*
 * Copies each outgoing request, sets Accept-Language and User-Agent from the configuration, and
 * passes the copy down the chain. A null setting leaves that header as the request already had it.
 */
package com.priririx.sdk.interceptors

import com.priririx.sdk.ApiConfiguration
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to add custom user agent and accept language headers to API requests
 */
internal class RequestHeaderInterceptor(
    private val configuration: ApiConfiguration
) : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()

        if (configuration.locale != null) {
            // header() replaces any value already set under that name rather than adding a second
            // one.
            newRequestBuilder.header("Accept-Language", configuration.locale!!)
        }

        if (configuration.userAgent != null) {
            newRequestBuilder.header("User-Agent", configuration.userAgent!!)
        }

        return chain.proceed(newRequestBuilder.build())
    }
}
