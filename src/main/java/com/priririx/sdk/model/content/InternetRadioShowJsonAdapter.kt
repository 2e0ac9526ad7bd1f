/*
 * Converts InternetRadioShow objects to and from JSON objects with Moshi. fromJson reads each
 * known key through one of four nested adapters and notes which keys appeared. It then fills an
 * InternetRadioShow built with its no-argument constructor, setting only those properties. toJson
 * writes all nine keys in one fixed order.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InternetRadioShowJsonAdapter(moshi: Moshi) : JsonAdapter<InternetRadioShow>() {
    /**
     * Indices must follow the when branches in fromJson. The key expires_in fills the expiresIn
     * property, and every other key has the same name as its property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description",
            "expires_in",
            "available",
            "images",
            "name",
            "offset",
            "ref",
            "service",
            "type")

    /**
     * This adapter serves description, name, ref, service and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    /**
     * Boxed Int shared by expires_in and offset, so either can be read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "expiresIn")

    /**
     * Boxed Boolean, used only for the available key.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "available")

    private val nullableImagesAdapter: JsonAdapter<Images?> = moshi.adapter(Images::class.java,
            emptySet(), "images")

    override fun toString(): String = "GeneratedJsonAdapter(InternetRadioShow)"

    override fun fromJson(reader: JsonReader): InternetRadioShow {
        reader.beginObject()
        var description: String? = null
        var expiresIn: Int? = null
        var available: Boolean? = null
        var images: Images? = null
        var name: String? = null
        var offset: Int? = null
        var ref: String? = null
        var service: String? = null
        var type: String? = null
        // Flags mark the keys that were present, including those with null values; an absent key
        // leaves the constructor's default in place.
        var descriptionSet = 0
        var expiresInSet = 0
        var availableSet = 0
        var imagesSet = 0
        var nameSet = 0
        var offsetSet = 0
        var refSet = 0
        var serviceSet = 0
        var typeSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = 1
                }
                1 -> {
                    // If the Int adapter cannot read the value as an int, such as 1.5, fromJson
                    // throws instead of skipping the key.
                    expiresIn = nullableIntAdapter.fromJson(reader)
                    expiresInSet = 1
                }
                2 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                    availableSet = 1
                }
                3 -> {
                    images = nullableImagesAdapter.fromJson(reader)
                    imagesSet = 1
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = 1
                }
                5 -> {
                    offset = nullableIntAdapter.fromJson(reader)
                    offsetSet = 1
                }
                6 -> {
                    ref = nullableStringAdapter.fromJson(reader)
                    refSet = 1
                }
                7 -> {
                    service = nullableStringAdapter.fromJson(reader)
                    serviceSet = 1
                }
                8 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's value in full so the loop resumes at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // The reader must be at the closing brace here, which holds once hasNext reports no more
        // entries.
        reader.endObject()
        // For example, {"expires_in": 30, "extra": 1} sets only expiresIn to 30; extra is skipped
        // and the other eight properties keep their defaults.
        val result = InternetRadioShow()
        result.description = if (descriptionSet != 0) description else result.description
        result.expiresIn = if (expiresInSet != 0) expiresIn else result.expiresIn
        result.available = if (availableSet != 0) available else result.available
        result.images = if (imagesSet != 0) images else result.images
        result.name = if (nameSet != 0) name else result.name
        result.offset = if (offsetSet != 0) offset else result.offset
        result.ref = if (refSet != 0) ref else result.ref
        result.service = if (serviceSet != 0) service else result.service
        result.type = if (typeSet != 0) type else result.type
        return result
    }

    /**
     * Writes expiresIn under the key expires_in so that fromJson can read the output back; all
     * nine keys are written, including null properties.
     */
    override fun toJson(writer: JsonWriter, value: InternetRadioShow?) {
        if (value == null) {
            // A null root value is rejected here; an adapter wrapped with nullSafe() writes JSON
            // null instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("expires_in")
        nullableIntAdapter.toJson(writer, value.expiresIn)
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
