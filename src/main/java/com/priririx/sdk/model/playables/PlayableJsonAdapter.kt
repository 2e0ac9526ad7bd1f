/*
 * Converts Playable objects to and from JSON objects through Moshi. The constructor takes one
 * nested adapter per value type from the given Moshi, and both directions pass each of the eight
 * keys to the matching nested adapter. fromJson records which keys appeared. It then copies only
 * those keys onto a fresh Playable, so absent keys keep whatever the no-argument constructor set.
 * toJson writes every key in one fixed order.
 */
package com.priririx.sdk.model.playables

import com.priririx.sdk.model.content.Images
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayableJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Playable>() {
    /**
     * selectName returns the position of a matched key in this list, from 0 to 7, or -1 for an
     * unknown key. The when branches in fromJson depend on these positions, so reordering names
     * here without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "images",
            "loop",
            "name",
            "parameters",
            "shuffle",
            "startindex",
            "userid")

    /**
     * One string adapter serves all four string keys: id, loop, name and userid.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableImagesAdapter: JsonAdapter<Images?> = moshi.adapter(Images::class.java,
            emptySet(), "images")

    private val nullableParametersAdapter: JsonAdapter<Parameters?> = moshi.adapter(Parameters::class.java,
            emptySet(), "parameters")

    /**
     * javaObjectType asks for the boxed Boolean so the adapter can carry JSON null; the same holds
     * for the Int adapter below.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "shuffle")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "startindex")

    override fun toString(): String = "GeneratedJsonAdapter(Playable)"

    override fun fromJson(reader: JsonReader): Playable {
        var id: String? = null
        var images: Images? = null
        var loop: String? = null
        var name: String? = null
        var parameters: Parameters? = null
        var shuffle: Boolean? = null
        var startindex: Int? = null
        var userid: String? = null
        // Each marker stays 0 until its key is read and then becomes -1. This separates an absent
        // key from one present with null, because both leave the value variable null.
        var idSet: Int = 0
        var imagesSet: Int = 0
        var loopSet: Int = 0
        var nameSet: Int = 0
        var parametersSet: Int = 0
        var shuffleSet: Int = 0
        var startindexSet: Int = 0
        var useridSet: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"name":"Mix","extra":1}, "name" gives 3 and sets name. "extra" gives -1, so its
            // name and value are both skipped and reading goes on with the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = -1
                }
                1 -> {
                    images = nullableImagesAdapter.fromJson(reader)
                    imagesSet = -1
                }
                2 -> {
                    loop = nullableStringAdapter.fromJson(reader)
                    loopSet = -1
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = -1
                }
                4 -> {
                    parameters = nullableParametersAdapter.fromJson(reader)
                    parametersSet = -1
                }
                5 -> {
                    shuffle = nullableBooleanAdapter.fromJson(reader)
                    shuffleSet = -1
                }
                6 -> {
                    startindex = nullableIntAdapter.fromJson(reader)
                    startindexSet = -1
                }
                7 -> {
                    userid = nullableStringAdapter.fromJson(reader)
                    useridSet = -1
                }
            }
        }
        reader.endObject()
        // If the JSON had "shuffle":null, shuffleSet is -1 and shuffle becomes null even if the
        // constructor gave it another value. If shuffle was absent, the constructor's value stays.
        return Playable().apply {
            this.id = if (idSet == 0) this.id else id
            this.images = if (imagesSet == 0) this.images else images
            this.loop = if (loopSet == 0) this.loop else loop
            this.name = if (nameSet == 0) this.name else name
            this.parameters = if (parametersSet == 0) this.parameters else parameters
            this.shuffle = if (shuffleSet == 0) this.shuffle else shuffle
            this.startindex = if (startindexSet == 0) this.startindex else startindex
            this.userid = if (useridSet == 0) this.userid else userid
        }
    }

    /**
     * Nested values may be null and are handed to their adapters, but the Playable itself may not
     * be.
     */
    override fun toJson(writer: JsonWriter, value: Playable?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("images")
        nullableImagesAdapter.toJson(writer, value.images)
        writer.name("loop")
        nullableStringAdapter.toJson(writer, value.loop)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("parameters")
        nullableParametersAdapter.toJson(writer, value.parameters)
        writer.name("shuffle")
        nullableBooleanAdapter.toJson(writer, value.shuffle)
        writer.name("startindex")
        nullableIntAdapter.toJson(writer, value.startindex)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, value.userid)
        writer.endObject()
    }
}
