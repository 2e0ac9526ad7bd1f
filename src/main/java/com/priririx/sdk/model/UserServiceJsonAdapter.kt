/*
 * Converts UserService to and from JSON. Reading starts from a new UserService, fills id when that
 * key is present and skips every other key. Writing emits an object whose id goes through the same
 * nullable string adapter.
 */
package com.priririx.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserServiceJsonAdapter(moshi: Moshi) : JsonAdapter<UserService>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(UserService)"

    override fun fromJson(reader: JsonReader): UserService {
        // When the JSON has no id key, the new instance keeps its null default.
        val result = UserService()
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for id and -1 for any other name, which is then skipped
            // together with its value.
            when (reader.selectName(options)) {
                // A duplicate id key overwrites the earlier value, because each match assigns
                // again.
                0 -> result.id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader just past this object for
        // its caller.
        reader.endObject()
        return result
    }

    override fun toJson(writer: JsonWriter, value: UserService?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
