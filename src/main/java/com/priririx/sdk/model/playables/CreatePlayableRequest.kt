/*
 * Builds the body of a request to create a playable on a device, serialised by a Moshi-generated
 * adapter. Most secondary constructors call createRequest first, which installs a fresh Parameters
 * typed dynamicplaylist, and then add one kind of seed: tags, artists, concepts, a mode or genre
 * filters. The ref and prepared-parameters constructors skip it and take the type from the caller.
 * No constructor sets forcerefresh, shuffle or loop.
 */
package com.priririx.sdk.model.playables

import com.priririx.sdk.model.content.Artist
import com.priririx.sdk.model.content.Genre
import com.priririx.sdk.model.content.Tag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Arrays

/**
 * A model representing a request to create a playable
 */
@JsonClass(generateAdapter = true)
class CreatePlayableRequest() {

        @Json(name = "parameters")
        var parameters: Parameters? = null
        @Json(name = "deviceid")
        var deviceid: String? = null
        /**
         * Non-null with a false default, so unlike shuffle and loop it always holds a value.
         */
        @Json(name = "forcerefresh")
        var forcerefresh: Boolean = false          // Force rebuild of this dynamic playable (default: false)
        @Json(name = "shuffle")
        var shuffle: Boolean? = null                // Randomise order of items on the queue
        @Json(name = "loop")
        var loop: String? = null                // The playable repeat status

    /* Sets up fresh dynamicplaylist parameters for the given service */
    private fun createRequest(deviceid: String?, service: String? = null) {
        this.deviceid = deviceid
        // Any earlier parameters are replaced; callers must run this before using parameters!!,
        // which would otherwise throw on null.
        parameters = Parameters()
        parameters!!.service = service
        parameters!!.type = "dynamicplaylist"
    }

    /* Ref */
    constructor(type: String?, service: String?, ref: String?, deviceid: String?) : this() {
        // The type comes from the caller here rather than being fixed to dynamicplaylist.
        val parameters = Parameters()
        parameters.type = type
        parameters.service = service
        parameters.ref = ref
        this.parameters = parameters
        this.deviceid = deviceid
    }

    /**
     * Creates a request from prepared parameters.
     */
    constructor(parameters: Parameters, deviceid: String?) : this() {
        // The caller's object is kept, not copied, so later edits to it change this request.
        this.parameters = parameters
        this.deviceid = deviceid
    }

    constructor(service: String?, deviceid: String?, tags: Array<Tag>) : this() {
        createRequest(deviceid, service)
        // Arrays.asList gives a fixed-size list backed by the array, so writing into the array
        // later also changes tags.
        parameters!!.tags = Arrays.asList(*tags)
    }

    /* Create dynamicplaylist from artists */
    constructor(service: String?, deviceid: String?, artists: Array<Artist>, expandArtists: Boolean? = null) : this() {
        createRequest(deviceid, service)
        parameters!!.artists = Arrays.asList(*artists)
        // Stays null when the caller omits expandArtists.
        parameters!!.expandartists = expandArtists
    }

    constructor(service: String?, deviceid: String?, concepts: Array<Concept>) : this() {
        createRequest(deviceid, service)
        parameters!!.concepts = Arrays.asList(*concepts)
    }

    constructor(service: String?, deviceid: String?) : this() {
        createRequest(deviceid, service)
    }

    constructor(service: String?, deviceid: String?, mode: String?) : this() {
        createRequest(deviceid, service)
        parameters!!.mode = mode
    }

    /* Create dynamicplaylist from genres */
    constructor(service: String?, deviceid: String?, mode: String?, filters: Array<Genre>) : this() {
        createRequest(deviceid, service)
        parameters!!.mode = mode
        parameters!!.filters = Filters(Arrays.asList(*filters))
    }

    constructor(service: String?, deviceid: String?, filters: Array<Genre>) : this() {
        createRequest(deviceid, service)
        // With no mode given, genre filters use "default"; (service, deviceid, genres) matches the
        // mode overload called with "default".
        parameters!!.mode = "default"
        parameters!!.filters = Filters(Arrays.asList(*filters))
    }

    constructor(deviceid: String?, tags: Array<Tag>) : this() {
        // Service is left null here; these overloads differ from the service ones only by argument
        // count, so (a, b) means service a on device b while (a) means device a.
        createRequest(deviceid)
        parameters!!.tags = Arrays.asList(*tags)
    }

    constructor(deviceid: String?, artists: Array<Artist>, expandArtists: Boolean? = null) : this() {
        createRequest(deviceid)
        parameters!!.artists = Arrays.asList(*artists)
        parameters!!.expandartists = expandArtists
    }

    constructor(deviceid: String?, concepts: Array<Concept>) : this() {
        createRequest(deviceid)
        parameters!!.concepts = Arrays.asList(*concepts)
    }

    constructor(deviceid: String?) : this() {
        createRequest(deviceid)
    }

    constructor(deviceid: String?, filters: Array<Genre>) : this() {
        createRequest(deviceid)
        parameters!!.mode = "default"
        parameters!!.filters = Filters(Arrays.asList(*filters))
    }
}
