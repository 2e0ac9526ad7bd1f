package com.priririx.sdk.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An OAuth token as /v1/tokens and /v1/user answer it; [expiry] (epoch ms) is set by the TokenManager when it is
 * stored. A token without [tokenType] (the client credentials) is sent as it is.
 */
@JsonClass(generateAdapter = true)
class AccessToken {
    @Json(name = "access_token") var accessToken: String? = null
    @Json(name = "refresh_token") var refreshToken: String? = null
    @Json(name = "token_type") var tokenType: String? = null
    @Json(name = "expires_in") var expiresIn: Long? = null
    /**
     * Stays 0 until the TokenManager stores the token.
     */
    @Json(name = "expiry") var expiry: Long = 0

    /**
     * For example, tokenType "Bearer" with accessToken "abc" gives "Bearer abc", and a null
     * tokenType gives "abc".
     */
    val authHeader: String?
        get() = if (tokenType == null) accessToken else "$tokenType $accessToken"
}
