/*
 * Builds Retrofit service proxies over an OkHttp client set up from an ApiConfiguration, and keeps
 * one token service that sends Basic credentials. createService adds application interceptors
 * (configured extras, error handling, optional bearer auth) and network interceptors (origin
 * check, headers, logging, configured extras). It applies one timeout to connect, read and write,
 * and targets an HTTPS base URL. createService reads tokenService when a TokenManager is passed,
 * so createTokenService must first run with credentials.
 */
package com.priririx.sdk

import com.priririx.sdk.interceptors.AuthenticationInterceptor
import com.priririx.sdk.interceptors.HttpErrorInterceptor
import com.priririx.sdk.interceptors.OriginCheckInterceptor
import com.priririx.sdk.interceptors.RequestHeaderInterceptor
import com.priririx.sdk.model.auth.AccessToken
import com.priririx.sdk.services.TokenApiService
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import java.util.logging.Level

internal object ServiceGenerator {

    private var tokenService: TokenApiService? = null

    /**
     * Application interceptors run in the order added, so the configured extras see each call
     * before the error interceptor and the auth interceptor added further down.
     */
    fun <S> createService(
        serviceClass: Class<S>,
        token: AccessToken?,
        apiConfiguration: ApiConfiguration,
        tokenManager: TokenManager?,
        tokenType: TokenManager.TokenType?
    ): S {
        val errorInterceptor = HttpErrorInterceptor()

        val httpClient = OkHttpClient.Builder()

        // Add any application interceptors provided by the ApiConfiguration.
        if (apiConfiguration.additionalApplicationInterceptors.isNotEmpty()) {
            for (interceptor in apiConfiguration.additionalApplicationInterceptors) {
                httpClient.addInterceptor(interceptor)
            }
        }

        httpClient.addInterceptor(errorInterceptor)

        httpClient.addNetworkInterceptor(OriginCheckInterceptor())

        httpClient.addNetworkInterceptor(RequestHeaderInterceptor(apiConfiguration))

        // Timeouts
        httpClient.run {
            connectTimeout(apiConfiguration.timeoutSeconds.toLong(), TimeUnit.SECONDS)
            readTimeout(apiConfiguration.timeoutSeconds.toLong(), TimeUnit.SECONDS)
            writeTimeout(apiConfiguration.timeoutSeconds.toLong(), TimeUnit.SECONDS)
        }

        // Logging.
        if (apiConfiguration.logLevel != Level.OFF) {

            // Map java.util.logging.Level to HttpLoggingInterceptor.Level.
            val logLevel = when {
                // Lower levels are more verbose. FINEST (300) or FINER (400) gives BODY, FINE
                // (500) gives HEADERS, and CONFIG (700) or INFO (800) gives BASIC. WARNING (900)
                // or SEVERE gives NONE, which still adds an interceptor that logs nothing.
                apiConfiguration.logLevel.intValue() < Level.FINE.intValue() -> HttpLoggingInterceptor.Level.BODY
                apiConfiguration.logLevel.intValue() == Level.FINE.intValue() -> HttpLoggingInterceptor.Level.HEADERS
                apiConfiguration.logLevel.intValue() <= Level.INFO.intValue() -> HttpLoggingInterceptor.Level.BASIC
                else -> HttpLoggingInterceptor.Level.NONE
            }

            // Uses the configured logger when one is set, otherwise the interceptor's default
            // logger.
            val loggingInterceptor =
                apiConfiguration.customLogger?.let { HttpLoggingInterceptor(it) } ?: HttpLoggingInterceptor()

            loggingInterceptor.setLevel(logLevel)
            httpClient.addNetworkInterceptor(loggingInterceptor)
        }

        token?.let {
            // Authenticate requests with the supplied token.
            val interceptor = AuthenticationInterceptor(token)

            // Skips the add when an equal interceptor is already in the application list.
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor)
            }

            // TokenAuthenticator answers authentication challenges here. tokenService stays null
            // until createTokenService has run with credentials, and in that case the !! throws.
            if (tokenManager != null) {
                val authToken = TokenAuthenticator(
                    token,
                    tokenService!!,
                    tokenManager,
                    tokenType
                )
                httpClient.authenticator(authToken)
            }
        }

        // Add any network interceptors provided by the ApiConfiguration.
        if (apiConfiguration.additionalNetworkInterceptors.isNotEmpty()) {
            for (interceptor in apiConfiguration.additionalNetworkInterceptors) {
                httpClient.addNetworkInterceptor(interceptor)
            }
        }

        return Retrofit.Builder()
            .baseUrl("https://${apiConfiguration.overrideApiHost ?: "api.audio-vendor.example"}")
            .addConverterFactory(MoshiConverterFactory.create(Serialisation.moshi))
            .client(httpClient.build())
            .build()
            .run {
                create(serviceClass)
            }
    }

    fun createTokenService(
        clientId: String?,
        clientSecret: String?,
        apiConfiguration: ApiConfiguration
    ): TokenApiService {

        // We do want to add credentials to allow us to refresh other tokens, but only if
        // a clientId and clientSecret have been supplied.
        if (clientId.isNullOrEmpty() || clientSecret.isNullOrBlank()) {
            // This service is returned without being kept, so tokenService keeps any earlier
            // value.
            return createService(
                TokenApiService::class.java,
                null,
                apiConfiguration,
                null,
                null
            )
        } else {
            val credentialsToken = AccessToken()

            // Credentials.basic builds a Basic header value from the id and secret encoded as
            // ISO-8859-1. It is carried in the access token field that AuthenticationInterceptor
            // is built from.
            credentialsToken.accessToken =
                Credentials.basic(clientId, clientSecret, StandardCharsets.ISO_8859_1)
            // Kept for later createService calls that pass a TokenManager, which hand it to
            // TokenAuthenticator.
            tokenService = createService(
                TokenApiService::class.java,
                credentialsToken,
                apiConfiguration,
                null,
                null
            )
            return tokenService as TokenApiService
        }

    }
}
