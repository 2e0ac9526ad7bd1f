/*
 * Converts Track objects to and from JSON objects with Moshi, one property at a time. The
 * constructor asks the Moshi instance once for a delegate adapter per value type, and both
 * directions reuse those delegates. fromJson matches each incoming key against a fixed options
 * table, decodes its value with the matching delegate and records that the key appeared. Only keys
 * that appeared are then copied onto a new Track, so absent keys keep whatever the Track
 * constructor set. toJson writes all 22 keys in a fixed order, passing each property to its
 * delegate even when it is null.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Track JSON Adapter
 */
class TrackJsonAdapter(moshi: Moshi) : JsonAdapter<Track>() {

    /**
     * selectName returns a key's position in this list, and the numbered branches in fromJson rely
     * on that position; for example "explicit" is position 5 and is handled by branch 5. Adding,
     * removing or reordering a name means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "albumname",
        "artistdisplayname",
        "artists",
        "controls",
        "duration",
        "explicit",
        "id",
        "index",
        "playbackcodec",
        "quality",
        "radioshow",
        "sequence",
        "servicedata",
        "streamurl",
        "streamurlexpiryepoch",
        "available",
        "images",
        "name",
        "offset",
        "ref",
        "service",
        "type"
    )

    /**
     * Shared by all ten String properties; the third argument is only the field name Moshi reports
     * if the adapter lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "albumname")

    /**
     * The List<Artist> type is built at runtime with Types because generic arguments are erased,
     * and List::class alone would lose the Artist element type.
     */
    private val nullableListOfArtistAdapter: JsonAdapter<List<Artist>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Artist::class.java),
            emptySet(),
            "artists"
        )

    private val nullableControlsAdapter: JsonAdapter<Controls?> =
        moshi.adapter(Controls::class.java, emptySet(), "controls")

    /**
     * javaObjectType asks for java.lang.Integer rather than primitive int, so a JSON null decodes
     * to a Kotlin null. It is shared by duration, index, sequence, streamurlexpiryepoch and
     * offset.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    /**
     * Boxed Boolean for the same null reason, shared by explicit, radioshow and available.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "explicit")

    /**
     * Values typed as Any are decoded by Moshi's generic object handling, so a JSON number inside
     * servicedata arrives as a Double, and nested objects and arrays arrive as maps and lists.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "servicedata"
        )

    private val nullableImagesAdapter: JsonAdapter<Images?> =
        moshi.adapter(Images::class.java, emptySet(), "images")

    override fun toString(): String =
        "GeneratedJsonAdapter(Track)"

    /**
     * Reads one JSON object and returns a Track, leaving the reader positioned after that object.
     */
    override fun fromJson(reader: JsonReader): Track {
        // These flags separate a key that was missing from a key that was present with a JSON
        // null. A present null overwrites the Track default with null, while a missing key leaves
        // the default untouched.
        var albumnameSet = false
        var artistdisplaynameSet = false
        var artistsSet = false
        var controlsSet = false
        var durationSet = false
        var explicitSet = false
        var idSet = false
        var indexSet = false
        var playbackcodecSet = false
        var qualitySet = false
        var radioshowSet = false
        var sequenceSet = false
        var servicedataSet = false
        var streamurlSet = false
        var streamurlexpiryepochSet = false
        var availableSet = false
        var imagesSet = false
        var nameSet = false
        var offsetSet = false
        var refSet = false
        var serviceSet = false
        var typeSet = false

        // Holding the decoded values in locals until the end means no Track is built until the
        // whole object has been read.
        var albumname: String? = null
        var artistdisplayname: String? = null
        var artists: List<Artist>? = null
        var controls: Controls? = null
        var duration: Int? = null
        var explicit: Boolean? = null
        var id: String? = null
        var index: Int? = null
        var playbackcodec: String? = null
        var quality: String? = null
        var radioshow: Boolean? = null
        var sequence: Int? = null
        var servicedata: Map<String, Any>? = null
        var streamurl: String? = null
        var streamurlexpiryepoch: Int? = null
        var available: Boolean? = null
        var images: Images? = null
        var name: String? = null
        var offset: Int? = null
        var ref: String? = null
        var service: String? = null
        var type: String? = null

        // beginObject fails if the next token is not an object, so an array or primitive input
        // throws before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears twice, the later branch runs again and its value replaces the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    albumname = nullableStringAdapter.fromJson(reader)
                    albumnameSet = true
                }
                1 -> {
                    artistdisplayname = nullableStringAdapter.fromJson(reader)
                    artistdisplaynameSet = true
                }
                2 -> {
                    artists = nullableListOfArtistAdapter.fromJson(reader)
                    artistsSet = true
                }
                3 -> {
                    controls = nullableControlsAdapter.fromJson(reader)
                    controlsSet = true
                }
                4 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    durationSet = true
                }
                5 -> {
                    explicit = nullableBooleanAdapter.fromJson(reader)
                    explicitSet = true
                }
                6 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = true
                }
                7 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    indexSet = true
                }
                8 -> {
                    playbackcodec = nullableStringAdapter.fromJson(reader)
                    playbackcodecSet = true
                }
                9 -> {
                    quality = nullableStringAdapter.fromJson(reader)
                    qualitySet = true
                }
                10 -> {
                    radioshow = nullableBooleanAdapter.fromJson(reader)
                    radioshowSet = true
                }
                11 -> {
                    sequence = nullableIntAdapter.fromJson(reader)
                    sequenceSet = true
                }
                12 -> {
                    servicedata = nullableMapOfStringAnyAdapter.fromJson(reader)
                    servicedataSet = true
                }
                13 -> {
                    streamurl = nullableStringAdapter.fromJson(reader)
                    streamurlSet = true
                }
                14 -> {
                    streamurlexpiryepoch = nullableIntAdapter.fromJson(reader)
                    streamurlexpiryepochSet = true
                }
                15 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                    availableSet = true
                }
                16 -> {
                    images = nullableImagesAdapter.fromJson(reader)
                    imagesSet = true
                }
                17 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                18 -> {
                    offset = nullableIntAdapter.fromJson(reader)
                    offsetSet = true
                }
                19 -> {
                    ref = nullableStringAdapter.fromJson(reader)
                    refSet = true
                }
                20 -> {
                    service = nullableStringAdapter.fromJson(reader)
                    serviceSet = true
                }
                21 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                -1 -> {
                    // selectName returns -1 for a key that is not in options without consuming it.
                    // Both the name and its whole value, including any nested structure, must be
                    // skipped, or the next hasNext or selectName would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace so that a caller reading an enclosing array or
        // object can continue with the next token.
        reader.endObject()
        // Track must offer a no-argument constructor and mutable properties. Its constructor
        // defaults are the fallback for every key the input did not contain.
        val result = Track()
        // For input {"albumname": null}, albumnameSet is true and albumname is null, so null is
        // stored; for input {}, the Track default is kept.
        result.albumname = if (albumnameSet) albumname else result.albumname
        result.artistdisplayname =
            if (artistdisplaynameSet) artistdisplayname else result.artistdisplayname
        result.artists = if (artistsSet) artists else result.artists
        result.controls = if (controlsSet) controls else result.controls
        result.duration = if (durationSet) duration else result.duration
        result.explicit = if (explicitSet) explicit else result.explicit
        result.id = if (idSet) id else result.id
        result.index = if (indexSet) index else result.index
        result.playbackcodec = if (playbackcodecSet) playbackcodec else result.playbackcodec
        result.quality = if (qualitySet) quality else result.quality
        result.radioshow = if (radioshowSet) radioshow else result.radioshow
        result.sequence = if (sequenceSet) sequence else result.sequence
        // The decoded map is stored as returned by its delegate, with no conversion of its values.
        result.servicedata = if (servicedataSet) servicedata else result.servicedata
        result.streamurl = if (streamurlSet) streamurl else result.streamurl
        result.streamurlexpiryepoch =
            if (streamurlexpiryepochSet) streamurlexpiryepoch else result.streamurlexpiryepoch
        result.available = if (availableSet) available else result.available
        result.images = if (imagesSet) images else result.images
        result.name = if (nameSet) name else result.name
        result.offset = if (offsetSet) offset else result.offset
        result.ref = if (refSet) ref else result.ref
        result.service = if (serviceSet) service else result.service
        result.type = if (typeSet) type else result.type
        return result
    }

    /**
     * Writes every property under its key, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: Track?) {
        // This adapter does not accept null itself; callers that need a null Track written must
        // wrap it with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name call must be followed by exactly one value from a delegate before the next
        // name, or JsonWriter throws. Whether a key whose value is null appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("albumname")
        nullableStringAdapter.toJson(writer, value.albumname)
        writer.name("artistdisplayname")
        nullableStringAdapter.toJson(writer, value.artistdisplayname)
        writer.name("artists")
        nullableListOfArtistAdapter.toJson(writer, value.artists)
        writer.name("controls")
        nullableControlsAdapter.toJson(writer, value.controls)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("explicit")
        nullableBooleanAdapter.toJson(writer, value.explicit)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("playbackcodec")
        nullableStringAdapter.toJson(writer, value.playbackcodec)
        writer.name("quality")
        nullableStringAdapter.toJson(writer, value.quality)
        writer.name("radioshow")
        nullableBooleanAdapter.toJson(writer, value.radioshow)
        writer.name("sequence")
        nullableIntAdapter.toJson(writer, value.sequence)
        writer.name("servicedata")
        nullableMapOfStringAnyAdapter.toJson(writer, value.servicedata)
        writer.name("streamurl")
        nullableStringAdapter.toJson(writer, value.streamurl)
        writer.name("streamurlexpiryepoch")
        nullableIntAdapter.toJson(writer, value.streamurlexpiryepoch)
        writer.name("available")
        nullableBooleanAdapter.toJson(writer, value.available)
        writer.name("images")
        // Images, Controls and the Artist list are serialized by whatever adapters Moshi returned
        // for those types at construction.
        nullableImagesAdapter.toJson(writer, value.images)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value.offset)
        writer.name("ref")
        nullableStringAdapter.toJson(writer, value.ref)
        writer.name("service")
        nullableStringAdapter.toJson(writer, value.service)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        // Closes the object opened by beginObject, so the writer can go on with the next value.
        writer.endObject()
    }
}
