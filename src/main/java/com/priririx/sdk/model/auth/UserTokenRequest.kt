package com.priririx.sdk.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Signs a user in with e-mail address and password.
 */
@JsonClass(generateAdapter = true)
class UserTokenRequest(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String,
    @Json(name = "deviceid") val deviceid: String
) {
    /**
     * OAuth password grant, in which username carries the e-mail address.
     */
    @Json(name = "grant_type") var grant_type: String = "password"
}
