/*
 * Holds device and user access tokens in memory and mirrors them as JSON in an optional
 * TokenStorage, under keys ending in the constructor's key. New tokens are reported to an optional
 * listener. Stored tokens load at construction, and the getters drop tokens within ten seconds of
 * expiry. An expired user token that has a refresh token is still returned.
 */
package com.priririx.sdk

import com.priririx.sdk.model.auth.AccessToken

internal class TokenManager(
    private val key: String,
    private val tokenStorage: TokenStorage?,
    private val listener: Listener? = null
) {

    enum class TokenType {
        User, Device
    }

    interface Listener {
        fun onDeviceTokenChanged(newToken: AccessToken)
        fun onUserTokenChanged(newToken: AccessToken)
    }

    /**
     * Storage key prefixes. The instance key is appended, so key "A" stores the device token under
     * AGMDeviceTokenA.
     */
    private val deviceTokenKey = "AGMDeviceToken"
    private val userTokenKey = "AGMUserToken"
    private val remoteControlTokenKey = "AGMRemoteToken"
    private val speechTokenKey = "AGMSpeechToken"

    private var storedDeviceToken: AccessToken? = null
    /**
     * Setting a token stamps its expiry, persists it and notifies the listener. Setting null
     * clears only the in-memory copy.
     */
    var deviceToken: AccessToken?
        get() = returnToken(storedDeviceToken, true)
        set(value) {
            storedDeviceToken = value
            value?.run {
                setTokenExpiry(value)
                storeToken(value, deviceTokenKey)
                listener?.onDeviceTokenChanged(value)
            }
        }

    private var storedUserToken: AccessToken? = null
    var userToken: AccessToken?
        get() {
            // Passes removeExpired false, so an expired token that has a refresh token is still
            // handed out.
            return returnToken(storedUserToken, false)
        }
        set(value) {
            storedUserToken = value
            value?.run {
                setTokenExpiry(value)
                storeToken(value, userTokenKey)
                listener?.onUserTokenChanged(value)
            }
        }

    /**
     * Gives null for an absent or empty string, for JSON that parses to null, or for a token that
     * returnToken rejects.
     */
    private fun retrieveTokenFromStorage(keyName: String, removeExpired: Boolean): AccessToken? {
        tokenStorage?.getString("$keyName$key")?.run {
            if (isNotEmpty()) {
                val adapter = Serialisation.moshi.adapter(AccessToken::class.java)
                return returnToken(adapter.fromJson(this), removeExpired)
            } else {
                return null
            }
        }
        return null
    }

    /**
     * Example: a token expiring in 5 seconds misses the 10 second margin. A device token is then
     * dropped, while a user token with a refresh token is kept.
     */
    private fun returnToken(token: AccessToken?, removeExpired: Boolean): AccessToken? {
        return token?.run {
            // There is a ten second window whereby the expiry occurs, this is to ensure the token
            // definitely does not expire before its use.
            if (expiry >= System.currentTimeMillis() + 10 * 1000) {
                this
            } else {
                if (!removeExpired && refreshToken != null) {
                    this
                } else {
                    null
                }
            }
        }
    }

    /**
     * expiresIn is in seconds, so 3600 sets expiry to now plus 3,600,000 ms. Without expiresIn,
     * any existing expiry stays.
     */
    private fun setTokenExpiry(token: AccessToken) {
        if (token.expiresIn != null) {
            token.expiry = (System.currentTimeMillis() + (token.expiresIn!! * 1000))
        }
    }

    private fun storeToken(token: AccessToken?, keyName: String) {
        tokenStorage?.run {
            token?.run {
                val adapter = Serialisation.moshi.adapter(AccessToken::class.java)
                val tokenJson = adapter.toJson(token)
                putString("$keyName$key", tokenJson)
            }
        }
    }

    /**
     * Kotlin runs initializers in textual order. This block must stay below the stored-token
     * fields, or their null initializers would wipe the loaded tokens.
     */
    init {
        storedDeviceToken = retrieveTokenFromStorage(deviceTokenKey, true)
        storedUserToken = retrieveTokenFromStorage(userTokenKey, false)
    }

    fun clearUserToken() {
        storedUserToken = null
        tokenStorage?.removeString("$userTokenKey$key")
    }
}
