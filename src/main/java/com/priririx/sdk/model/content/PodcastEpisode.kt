/*
 * A podcast episode: shared content fields plus description, duration and a releasedate that Moshi
 * reads only through a registered Date adapter.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class PodcastEpisode : ContentItem() {
    @Json(name = "description") var description: String? = null
    @Json(name = "duration") var duration: Int? = null
    @Json(name = "releasedate") var releasedate: Date? = null
}
