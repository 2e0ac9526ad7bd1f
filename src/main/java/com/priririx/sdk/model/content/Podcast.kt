/*
 * A podcast: the shared content fields plus a description and an id.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Podcast : ContentItem() {
    @Json(name = "description") var description: String? = null
    @Json(name = "id") var id: String? = null
}
