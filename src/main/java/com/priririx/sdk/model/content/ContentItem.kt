/*
 * Holds the fields shared by the content types that extend it, such as podcasts and internet
 * radio. Each field is nullable and stays null when its JSON key is absent.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What every content item (artist, track, playlist, radio, podcast) carries.
 */
@JsonClass(generateAdapter = true)
open class ContentItem {
    @Json(name = "available") var available: Boolean? = null
    @Json(name = "images") var images: Images? = null
    @Json(name = "name") var name: String? = null
    @Json(name = "offset") var offset: Int? = null
    @Json(name = "ref") var ref: String? = null
    @Json(name = "service") var service: String? = null
    @Json(name = "type") var type: String? = null
}
