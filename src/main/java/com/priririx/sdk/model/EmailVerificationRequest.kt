/*
 * Body of the e-mail verification request, holding only the address.
 */
package com.priririx.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmailVerificationRequest(@Json(name = "email") val email: String)
