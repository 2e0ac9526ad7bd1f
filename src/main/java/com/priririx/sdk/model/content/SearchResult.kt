/*
 * Holds one search result as read from JSON by Moshi, with each field mapped from a lowercase key.
 * A result can hold child results of the same type in items. The free-form servicedata map is read
 * into a typed ServiceData only when tryParseServiceData is called.
 */
package com.priririx.sdk.model.content

import com.priririx.sdk.Log
import com.priririx.sdk.Serialisation
import com.priririx.sdk.model.playables.Parameters
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import org.json.JSONObject as JsonObject

@JsonClass(generateAdapter = true)
class SearchResult {
    @Json(name = "description")
    var description: String? = null

    @Json(name = "artistdisplayname")
    var artistdisplayname: String? = null

    @Json(name = "available")
    var available: Boolean? = null

    @Json(name = "artists")
    var artists: MutableList<Artist> = mutableListOf()

    @Json(name = "childtheme")
    var childTheme: String? = null

    @Json(name = "childtype")
    var childType: String? = null

    @Json(name = "contains")
    var contains: List<String>? = null

    @Json(name = "creator")
    var creator: Creator? = null

    @Json(name = "duration")
    var duration: Int? = null

    @Json(name = "explicit")
    var explicit: Boolean? = null

    @Json(name = "id")
    var id: String? = null

    @Json(name = "images")
    var images: Images? = null

    @Json(name = "imageset")
    var imageset: MutableList<Images>? = null

    @Json(name = "public")
    var isPublic: Boolean? = null

    /**
     * Child results of the same type, so results can nest. Compared against total in
     * moreItemsAvailable.
     */
    @Json(name = "items")
    var items: MutableList<SearchResult>? = null

    @Json(name = "name")
    var name: String? = null

    @Json(name = "parameters")
    var parameters: Parameters? = null

    @Json(name = "ref")
    var ref: String? = null

    @Json(name = "releasedate")
    var releasedate: Date? = null

    @Json(name = "service")
    var service: String? = null

    /**
     * Left untyped here, and read into ServiceData on demand by tryParseServiceData.
     */
    @Json(name = "servicedata")
    var servicedata: Map<String, Any>? = null

    @Json(name = "total")
    var total: Int? = null

    @Json(name = "trackcount")
    var trackcount: Int? = null

    @Json(name = "type")
    var type: String? = null

    /**
     * Returns this so that setter calls can be chained.
     */
    fun description(description: String?): SearchResult {
        this.description = description
        return this
    }

    val moreItemsAvailable: Boolean
        get() {
            // Compares the full count with the items loaded. For example, total 50 with 20 items
            // gives true, while a null total or null items gives false.
            if (total != null) {
                val totalItems = total!!.toInt()
                return items != null && totalItems > items!!.size
            }

            return false
        }

    /**
     * Returns null rather than throwing when the data can't be read, so callers must handle null.
     */
    fun tryParseServiceData(): ServiceData? {
        var data: ServiceData? = null
        try {
            // Turns the map into JSON text through org.json so that the shared Moshi instance can
            // parse it as ServiceData.
            val raw = JsonObject(servicedata)
            data = Serialisation.moshi.adapter(ServiceData::class.java).fromJson(raw.toString())
        } catch (x: Exception) {
            Log.debug("Could not deserialise servicedata", x)
        }
        return data
    }
}
