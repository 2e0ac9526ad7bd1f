/*
 * Holds the privacy and terms links as nullable strings, left null when they are absent.
 */
package com.priririx.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SupportContacts {
    @Json(name = "privacyurl") var privacyurl: String? = null
    @Json(name = "termsurl") var termsurl: String? = null
}
