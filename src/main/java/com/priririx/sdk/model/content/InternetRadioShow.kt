/*
 * One show of an internet radio station, adding a description and an expires_in number.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InternetRadioShow : ContentItem() {
    @Json(name = "description") var description: String? = null
    @Json(name = "expires_in") var expiresIn: Int? = null
}
