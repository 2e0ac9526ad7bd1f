/*
 * Converts Podcast objects to and from JSON objects through Moshi over nine keys named after its
 * properties. This is the same flag-per-key scheme as the episode adapter, but with an id string
 * and without duration or release date. fromJson fills local variables and then copies only the
 * keys it saw onto a fresh Podcast. toJson writes every property back out through the same shared
 * delegate adapters, which are resolved once at construction.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PodcastJsonAdapter(moshi: Moshi) : JsonAdapter<Podcast>() {
    /**
     * The branch numbers in fromJson are these positions. "id" is index 1 here, even though its
     * flag and local variable are declared last, so reordering this list means renumbering the
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "description",
            "id",
            "available",
            "images",
            "name",
            "offset",
            "ref",
            "service",
            "type",
        )

    /**
     * One adapter serves six properties: description, id, name, ref, service and type. Only the
     * error-message name says "description".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    /**
     * Boxed so that a JSON null for available stays null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "available",
        )

    /**
     * Images parsing is entirely up to whatever adapter Moshi resolves for that type.
     */
    private val nullableImagesAdapter: JsonAdapter<Images?> =
        moshi.adapter(
            Images::class.java,
            emptySet(),
            "images",
        )

    /**
     * Boxed Int, so a null offset is kept; a non-integer number such as 1.5 makes this delegate
     * throw instead of truncating.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "offset",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Podcast)"

    /**
     * Trace for {"id":"p1","offset":null,"extra":[1,2]}: id becomes "p1", offset is set to null
     * because its key was present, and extra is skipped. Every other property keeps the value
     * Podcast() gave it.
     */
    override fun fromJson(reader: JsonReader): Podcast {
        var descriptionSet = false
        var availableSet = false
        var imagesSet = false
        var nameSet = false
        var offsetSet = false
        var refSet = false
        var serviceSet = false
        var typeSet = false
        var idSet = false

        var description: String? = null
        var id: String? = null
        var available: Boolean? = null
        var images: Images? = null
        var name: String? = null
        var offset: Int? = null
        var ref: String? = null
        var service: String? = null
        var type: String? = null

        // Anything other than an object at this point makes beginObject throw before any flag is
        // set.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = true
                }
                2 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                    availableSet = true
                }
                3 -> {
                    images = nullableImagesAdapter.fromJson(reader)
                    imagesSet = true
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                5 -> {
                    offset = nullableIntAdapter.fromJson(reader)
                    offsetSet = true
                }
                6 -> {
                    ref = nullableStringAdapter.fromJson(reader)
                    refSet = true
                }
                7 -> {
                    service = nullableStringAdapter.fromJson(reader)
                    serviceSet = true
                }
                8 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                -1 -> {
                    // The name must be skipped first because selectName did not consume it on a
                    // miss. Then the value, however deeply nested, is discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After this, the reader sits just past the closing brace, ready for the caller's next
        // token.
        reader.endObject()
        // Defaults come only from the no-argument constructor; a flag that stayed false reassigns
        // the property to itself.
        val result = Podcast()
        result.description = if (descriptionSet) description else result.description
        result.id = if (idSet) id else result.id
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
     * Every key is written, with nulls included, and the writer's serializeNulls setting decides
     * whether null-valued keys survive in the output.
     */
    override fun toJson(
        writer: JsonWriter,
        value: Podcast?,
    ) {
        // This method refuses a null Podcast; wrapping the adapter with nullSafe() is how nulls
        // get written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output order mirrors options, though reading does not depend on it.
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("available")
        nullableBooleanAdapter.toJson(writer, value.available)
        writer.name("images")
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
        writer.endObject()
    }
}
