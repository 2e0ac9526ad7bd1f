package com.priririx.sdk.interceptors

import com.priririx.sdk.model.auth.AccessToken
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor to add user credentials (access token) to an API request.
 */
internal class AuthenticationInterceptor(
    private val accessToken: AccessToken
) : Interceptor {

    /**
     * Replaces any Authorization header already on the request. Throws NullPointerException before
     * the call proceeds if the token has no auth header.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        builder.header("Authorization", accessToken.authHeader!!)
        return chain.proceed(builder.build())
    }
}
