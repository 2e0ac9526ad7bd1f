/*
 * Carries out each cloud call through a Retrofit service built for the right token. Sign-in,
 * account creation and the password and e-mail flows go through the token service. User calls need
 * the stored user token and throw UserAuthenticationException without one. The IP lookup and
 * analytics use the user token when there is one, and the device token otherwise. Services are
 * cached per interface in a map under its own lock, and a service is rebuilt when its token object
 * changes.
 */
package com.priririx.sdk

import com.priririx.sdk.model.AccountVerificationRequest
import com.priririx.sdk.model.EmailAdressReset
import com.priririx.sdk.model.EmailVerificationRequest
import com.priririx.sdk.model.IpLookup
import com.priririx.sdk.model.UserInfo
import com.priririx.sdk.model.analytics.AnalyticsRequest
import com.priririx.sdk.model.analytics.Event
import com.priririx.sdk.model.auth.AccessToken
import com.priririx.sdk.model.auth.UserRegistrationRequest
import com.priririx.sdk.model.auth.UserTokenRequest
import com.priririx.sdk.model.devices.RegistrationStatus
import com.priririx.sdk.model.exception.UserAuthenticationException
import com.priririx.sdk.services.DeviceApiService
import com.priririx.sdk.services.EventApiService
import com.priririx.sdk.services.UserApiService
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * [CloudAPI] over the Retrofit services. The token service signs its calls with the client credentials
 * ([clientId], [clientSecret]); the others with the user's token while one is held, which [TokenAuthenticator]
 * refreshes on a 401.
 */
class CloudAPIClient(
    private val clientId: String,
    clientSecret: String,
    private val deviceId: String,
    private val apiConfiguration: ApiConfiguration
) : CloudAPI {

    /**
     * The token service is built once from the client credentials and does not depend on any user
     * token.
     */
    private val tokenService = ServiceGenerator.createTokenService(clientId, clientSecret, apiConfiguration)
    /**
     * TokenManager holds the user and device tokens, given the configured TokenStorage.
     */
    private val tokenManager = TokenManager(clientId, apiConfiguration.tokenStorage)

    // A service is rebuilt when the token that its client sends changes
    private val services = mutableMapOf<Class<*>, Pair<AccessToken?, Any>>()

    init {
        // Log is shared, so the client constructed last sets its level and logger.
        Log.level = apiConfiguration.logLevel
        Log.customLogger = apiConfiguration.customLogger
    }

    private fun <S> service(type: Class<S>, token: AccessToken?, tokenType: TokenManager.TokenType?): S =
        synchronized(services) {
            val cached = services[type]
            // Identity (===) is compared, not equality. TokenAuthenticator refreshes a token in
            // place, which keeps the same object and so the cached service, while a new login
            // stores a new object. Example: after loginUser, the first users() call misses the
            // cache and builds a service for the new token.
            if (cached != null && cached.first === token) {
                type.cast(cached.second)
            } else {
                // The new service replaces the cached one for this interface, so at most one
                // service is kept per type.
                ServiceGenerator.createService(type, token, apiConfiguration, tokenManager, tokenType)
                    .also { services[type] = token to it as Any }
            }
        }

    /**
     * The token is read on every call, so after logoutUser the next user call throws before any
     * request is sent.
     */
    private fun users(): UserApiService = service(
        UserApiService::class.java,
        tokenManager.userToken ?: throw UserAuthenticationException(),
        TokenManager.TokenType.User
    )

    private fun <S> anyToken(type: Class<S>): S {
        val user = tokenManager.userToken
        // Example: while signed out, getIpMap goes out with the device token; after login the same
        // call uses the user token and a newly built DeviceApiService.
        return if (user != null) service(type, user, TokenManager.TokenType.User)
        else service(type, tokenManager.deviceToken, TokenManager.TokenType.Device)
    }

    /**
     * awaitResponse does not throw on an error status, so send() turns any non-successful response
     * into HttpException without reading the body.
     */
    private suspend fun <T> Call<T>.send(): Response<T> =
        awaitResponse().also { if (!it.isSuccessful) throw HttpException(it) }

    override fun isUserLoggedIn(): Boolean = tokenManager.userToken != null

    override suspend fun loginUser(email: String, password: String): AccessToken =
        tokenService.getUserToken(UserTokenRequest(email, password, deviceId)).also { tokenManager.userToken = it }

    override fun logoutUser() {
        tokenManager.clearUserToken()
    }

    override suspend fun createUser(request: UserRegistrationRequest, appName: String?): AccessToken =
        tokenService.createUser(request, appName).also { tokenManager.userToken = it }

    override suspend fun deleteUser() {
        users().deleteUser().send()
    }

    override suspend fun getUser(): UserInfo = users().getUser()

    override suspend fun updateUser(userInfo: UserInfo): UserInfo = users().updateUser(userInfo)

    override suspend fun checkUserLanguageCode(): Boolean =
        users().checkUserLanguageCode().awaitResponse().isSuccessful

    override suspend fun resetUserPassword(email: String) = tokenService.resetUserPassword(EmailAdressReset(email))

    override suspend fun requestUserEmailVerification(email: String, appName: String?) =
        tokenService.requestUserEmailVerification(EmailVerificationRequest(email), appName)

    override suspend fun verifyUserEmail(email: String, code: String) =
        tokenService.verifyUserEmail(AccountVerificationRequest(email, code))

    override suspend fun getIpMap(): IpLookup = anyToken(DeviceApiService::class.java).getIpMap()

    override suspend fun registerUserOwnedDevice(deviceId: String, register: Boolean) {
        users().registerUserOwnedDevice(deviceId, register).send()
    }

    override suspend fun checkUserOwnedDevice(deviceId: String): RegistrationStatus {
        val response = users().checkUserOwnedDevice(deviceId).awaitResponse()
        return when {
            response.isSuccessful -> RegistrationStatus.Registered
            // A 404 means the device is not registered to this user, and any other error status
            // throws HttpException.
            response.code() == 404 -> RegistrationStatus.Unregistered
            else -> throw HttpException(response)
        }
    }

    override suspend fun registerDevice(details: Map<String, Any>) =
        users().registerDevice(details.getValue("deviceid").toString(), details)

    override suspend fun sendAnalyticsEvents(events: Array<Event>, validateOnly: Boolean) =
        anyToken(EventApiService::class.java).sendAnalyticsEvents(AnalyticsRequest(events.toList()), validateOnly)
}
