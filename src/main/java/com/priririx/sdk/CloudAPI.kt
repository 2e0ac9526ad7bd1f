package com.priririx.sdk

import com.priririx.sdk.model.IpLookup
import com.priririx.sdk.model.UserInfo
import com.priririx.sdk.model.analytics.Event
import com.priririx.sdk.model.auth.AccessToken
import com.priririx.sdk.model.auth.UserRegistrationRequest
import com.priririx.sdk.model.devices.RegistrationStatus

/**
 * The calls the app makes to the vendor's cloud. Failed calls throw retrofit2.HttpException (the server answered an
 * error status) or an IOException from com.priririx.sdk.model.exception.
 */
interface CloudAPI {

    /**
     * Answered locally from the token held, without a network call.
     */
    fun isUserLoggedIn(): Boolean

    /**
     * On success, the returned token becomes the user's token for later calls. A failed login
     * leaves the current token as it was.
     */
    suspend fun loginUser(email: String, password: String): AccessToken

    /** Forgets the user's token: the next calls are made without a user. */
    fun logoutUser()

    /**
     * appName may be null. The token returned is kept as the user's token.
     */
    suspend fun createUser(request: UserRegistrationRequest, appName: String?): AccessToken

    suspend fun deleteUser()

    suspend fun getUser(): UserInfo

    suspend fun updateUser(userInfo: UserInfo): UserInfo

    /** True when the account's language code matches the locale the requests are made in. */
    suspend fun checkUserLanguageCode(): Boolean

    suspend fun resetUserPassword(email: String)

    suspend fun requestUserEmailVerification(email: String, appName: String?)

    suspend fun verifyUserEmail(email: String, code: String)

    suspend fun getIpMap(): IpLookup

    suspend fun registerUserOwnedDevice(deviceId: String, register: Boolean)

    /**
     * Returns Registered on success and Unregistered on a 404. Any other error status throws.
     */
    suspend fun checkUserOwnedDevice(deviceId: String): RegistrationStatus

    /** Records a product of the user; [details] carries its "deviceid" and what else is known of it. */
    suspend fun registerDevice(details: Map<String, Any>)

    suspend fun sendAnalyticsEvents(events: Array<Event>, validateOnly: Boolean)
}
