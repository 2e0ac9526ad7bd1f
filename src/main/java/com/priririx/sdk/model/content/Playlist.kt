/*
 * Playlist content model that Moshi maps through a generated adapter, adding playlist fields to
 * those inherited from ContentItem. Each field starts null and stays null when its key is absent.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class Playlist : ContentItem() {
    @Json(name = "description")
    var description: String? = null
    @Json(name = "artists")
    var artists: List<Artist>? = null
    @Json(name = "contains")
    var contains: List<String>? = null
    @Json(name = "trackcount")
    var trackcount: Int? = null
    @Json(name = "genre")
    var genre: String? = null
    @Json(name = "artistdisplayname")
    var artistdisplayname: String? = null
    @Json(name = "label")
    var label: String? = null
    @Json(name = "explicit")
    var explicit: Boolean? = null
    @Json(name = "duration")
    var duration: Int? = null
    @Json(name = "creator")
    var creator: Creator? = null
    /**
     * Moshi has no built-in Date adapter, so the Moshi instance must have one registered for this
     * field.
     */
    @Json(name = "releasedate")
    var releasedate: Date? = null
}
