/*
 * Requires a genres list; Moshi fails to read JSON that lacks one.
 */
package com.priririx.sdk.model.playables

import com.priririx.sdk.model.content.Genre
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Filters(@Json(name = "genres") val genres: List<Genre>)
