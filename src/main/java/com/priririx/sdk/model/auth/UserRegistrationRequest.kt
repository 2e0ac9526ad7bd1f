package com.priririx.sdk.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A new account: e-mail address, password and the scope of the token that creating it returns, then the profile.
 */
@JsonClass(generateAdapter = true)
class UserRegistrationRequest(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "scope") val scope: String
) {
    /**
     * The profile fields are optional and set after construction. Null ones are left out unless
     * the writer serializes nulls.
     */
    @Json(name = "firstname") var firstname: String? = null
    @Json(name = "lastname") var lastname: String? = null
    @Json(name = "countrycode") var countrycode: String? = null
    @Json(name = "languagecode") var languagecode: String? = null
    @Json(name = "crmnewsletter") var crmnewsletter: Boolean? = null
}
