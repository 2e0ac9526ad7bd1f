/*
 * Maps a playable's parameters JSON object to Kotlin properties through a Moshi-generated adapter;
 * each property is nullable and starts as null, so a key missing from the JSON leaves its property
 * null.
 */
package com.priririx.sdk.model.playables

import com.priririx.sdk.model.content.Artist
import com.priririx.sdk.model.content.Tag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Serialized parameters of a [Playable]; every item is optional.
 */
@JsonClass(generateAdapter = true)
class Parameters {
    @Json(name = "artists")
    var artists: List<Artist>? = null
    @Json(name = "concepts")
    var concepts: List<Concept>? = null
    /**
     * A nullable Boolean keeps three states: true, false, or null when the key is absent.
     */
    @Json(name = "expandartists")
    var expandartists: Boolean? = null
    @Json(name = "filters")
    var filters: Filters? = null
    @Json(name = "mode")
    var mode: String? = null
    @Json(name = "ref")
    var ref: String? = null
    @Json(name = "service")
    var service: String? = null
    @Json(name = "tags")
    var tags: List<Tag>? = null
    @Json(name = "type")
    var type: String? = null
    @Json(name = "users")
    var users: List<User>? = null
    @Json(name = "variant")
    var variant: String? = null
}
