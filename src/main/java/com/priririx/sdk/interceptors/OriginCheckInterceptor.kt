package com.priririx.sdk.interceptors

import com.priririx.sdk.model.exception.InvalidResponseOriginException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that checks the integrity of the API call by ensuring that the response is coming from a trusted origin
 */
internal class OriginCheckInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Only the header's presence is checked, not its value. A response without it is rejected
        // whatever its status code.
        val trustedOriginRequestId: String? = response.header("x-audiogum-request-id")

        if (trustedOriginRequestId == null) {
            throw InvalidResponseOriginException()
        }

        return response
    }
}
