/*
 * Mirrors one service entry as a Moshi-mapped bean in which every property is nullable and
 * defaults to null, so any missing key stays null. The playback and upsell objects are read
 * through their own model adapters.
 */
package com.priririx.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds configuration information about 3rd party service apps.
 */
@JsonClass(generateAdapter = true)
class ThirdPartyServiceConfig {
    @Json(name = "name")
    var name: String? = null

    @Json(name = "description")
    var description: String? = null

    @Json(name = "id")
    var id: String? = null

    /**
     * Each key maps to an array of strings.
     */
    @Json(name = "appids")
    var appids: Map<String, Array<String>>? = null

    @Json(name = "linkonly")
    var linkonly: Boolean? = null

    @Json(name = "capabilities")
    var capabilities: List<String>? = null

    @Json(name = "searchtypes")
    var searchtypes: List<String>? = null

    @Json(name = "drilldowntypes")
    var drilldowntypes: List<String>? = null

    @Json(name = "playback")
    var playback: PlaybackRequirements? = null

    @Json(name = "upsell")
    var upsell: UpsellInfo? = null
}
