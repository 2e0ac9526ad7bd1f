/*
 * Track is a content item that Moshi maps field for field from JSON keys of the same names, and
 * each field stays null when its key is absent. The loosely typed servicedata map can be converted
 * into a typed ServiceData on demand.
 */
package com.priririx.sdk.model.content

import com.priririx.sdk.Log
import com.priririx.sdk.Serialisation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.json.JSONObject

/**
 * Moshi generates this class's adapter at build time, so parsing needs no reflection.
 */
@JsonClass(generateAdapter = true)
class Track : ContentItem() {

    @Json(name = "albumname")
    var albumname: String? = null

    @Json(name = "artistdisplayname")
    var artistdisplayname: String? = null

    @Json(name = "artists")
    var artists: List<Artist>? = null

    @Json(name = "controls")
    var controls: Controls? = null

    @Json(name = "duration")
    var duration: Int? = null

    @Json(name = "explicit")
    var explicit: Boolean? = null

    @Json(name = "id")
    var id: String? = null

    @Json(name = "index")
    var index: Int? = null

    @Json(name = "playbackcodec")
    var playbackcodec: String? = null

    @Json(name = "quality")
    var quality: String? = null

    @Json(name = "radioshow")
    var radioshow: Boolean? = null

    @Json(name = "sequence")
    var sequence: Int? = null

    /**
     * Values are whatever Moshi produces for Any (maps, lists, strings, doubles, booleans), so
     * typed access needs tryParseServiceData.
     */
    @Json(name = "servicedata")
    var servicedata: Map<String, Any>? = null

    @Json(name = "streamurl")
    var streamurl: String? = null

    @Json(name = "streamurlexpiryepoch")
    var streamurlexpiryepoch: Int? = null

    // Re-serialises the raw service data map and parses it as ServiceData; null if that fails.
    fun tryParseServiceData(): ServiceData? {
        try {
            // JSONObject wraps the nested maps and lists, giving text that Moshi can read again.
            val json = JSONObject(servicedata).toString()
            return Serialisation.moshi.adapter(ServiceData::class.java).fromJson(json)
        } catch (e: java.lang.Exception) {
            // Any failure is logged and swallowed here, so callers only see a null result.
            Log.debug("Could not deserialise servicedata", e)
            return null
        }
    }
}
