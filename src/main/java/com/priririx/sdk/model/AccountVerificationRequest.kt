package com.priririx.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Confirms the user's e-mail address with the code that the verification e-mail carried.
 */
@JsonClass(generateAdapter = true)
class AccountVerificationRequest(@Json(name = "email") val email: String, @Json(name = "code") val code: String)
