/*
 * Converts PodcastEpisode objects to and from JSON objects with Moshi, using ten keys that match
 * the property names. Reading walks the object once and matches each key by its position in a
 * fixed name list. It hands each value to a nullable adapter for its type and sets a flag
 * recording that the key was seen. Writing emits all ten keys in the same order. The delegate
 * adapters are resolved once, from the Moshi instance given to the constructor, and both
 * directions share them, so several string properties reuse one adapter.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class PodcastEpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastEpisode>() {
    /**
     * Each name's position here is the index selectName returns, so the numbered branches in
     * fromJson must follow this exact order. Inserting a key in the middle would shift every later
     * branch onto the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "description",
            "duration",
            "releasedate",
            "available",
            "images",
            "name",
            "offset",
            "ref",
            "service",
            "type",
        )

    /**
     * There are no qualifier annotations, and the third argument only names the property in
     * Moshi's error messages. This single adapter also reads and writes name, ref, service and
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    /**
     * The boxed Int type lets a JSON null come back as null instead of failing. Both duration and
     * offset use this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "duration",
        )

    /**
     * The date text format is whatever Date adapter the supplied Moshi instance resolves. The
     * lookup happens here in the constructor, so a missing adapter fails when this adapter is
     * created, not on first parse.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "releasedate",
        )

    /**
     * The boxed Boolean type keeps a JSON null as null rather than forcing false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "available",
        )

    /**
     * How images is nested is left entirely to the adapter Moshi resolves for Images.
     */
    private val nullableImagesAdapter: JsonAdapter<Images?> =
        moshi.adapter(
            Images::class.java,
            emptySet(),
            "images",
        )

    override fun toString(): String = "GeneratedJsonAdapter(PodcastEpisode)"

    /**
     * Each flag separates a missing key from a key that is present with null. For {"name":null},
     * nameSet becomes true and name stays null, so the episode's name is overwritten with null. A
     * missing key leaves whatever PodcastEpisode() set. If a key repeats, it is read each time and
     * the last value wins.
     */
    override fun fromJson(reader: JsonReader): PodcastEpisode {
        var descriptionSet = false
        var durationSet = false
        var releasedateSet = false
        var availableSet = false
        var imagesSet = false
        var nameSet = false
        var offsetSet = false
        var refSet = false
        var serviceSet = false
        var typeSet = false

        var description: String? = null
        var duration: Int? = null
        var releasedate: Date? = null
        var available: Boolean? = null
        var images: Images? = null
        var name: String? = null
        var offset: Int? = null
        var ref: String? = null
        var service: String? = null
        var type: String? = null

        // beginObject throws unless the next token opens an object, so a JSON array or null here
        // is rejected instead of yielding an empty episode.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match selectName consumes the name. On -1 it leaves the name unread, which is
            // why the unknown branch must skip the name before the value.
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                1 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    durationSet = true
                }
                2 -> {
                    releasedate = nullableDateAdapter.fromJson(reader)
                    releasedateSet = true
                }
                3 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                    availableSet = true
                }
                4 -> {
                    images = nullableImagesAdapter.fromJson(reader)
                    imagesSet = true
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                6 -> {
                    offset = nullableIntAdapter.fromJson(reader)
                    offsetSet = true
                }
                7 -> {
                    ref = nullableStringAdapter.fromJson(reader)
                    refSet = true
                }
                8 -> {
                    service = nullableStringAdapter.fromJson(reader)
                    serviceSet = true
                }
                9 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                -1 -> {
                    // Unrecognised keys are dropped along with their whole value, including nested
                    // objects or arrays, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the caller's reader positioned just after this
        // object.
        reader.endObject()
        // The no-argument constructor supplies the defaults that survive for absent keys; a
        // property whose flag is false is simply assigned its own current value.
        val result = PodcastEpisode()
        result.description = if (descriptionSet) description else result.description
        result.duration = if (durationSet) duration else result.duration
        result.releasedate = if (releasedateSet) releasedate else result.releasedate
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
     * Null properties are passed on to the delegates rather than skipped here, so whether their
     * keys appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: PodcastEpisode?,
    ) {
        // Only a null episode itself is refused. Callers that must write null use the nullSafe()
        // wrapper, which handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The key order matches options only for consistency, because fromJson accepts keys in any
        // order.
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("releasedate")
        nullableDateAdapter.toJson(writer, value.releasedate)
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
