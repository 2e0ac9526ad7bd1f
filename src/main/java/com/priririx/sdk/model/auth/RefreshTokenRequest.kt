/*
 * Body that TokenAuthenticator sends to refresh a token, with grant_type preset to refresh_token.
 */
package com.priririx.sdk.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RefreshTokenRequest(@Json(name = "refresh_token") val refresh_token: String) {
    @Json(name = "grant_type") var grant_type: String = "refresh_token"
}
