/*
 * Holds an array of Artist objects read from a JSON "artists" key.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Entities {
    @Json(name = "artists")
    var artists: Array<Artist> = arrayOf()
}
