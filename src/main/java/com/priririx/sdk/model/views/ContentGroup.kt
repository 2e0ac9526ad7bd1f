package com.priririx.sdk.model.views

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A group of a view's content, kept as the JSON value it came as.
 */
class ContentGroup(val value: Any?) {

    class Adapter(private val moshi: Moshi) : JsonAdapter<ContentGroup>() {
        /**
         * Any JSON value is read as maps, lists, strings, booleans or null, with every number read
         * as a double.
         */
        override fun fromJson(reader: JsonReader): ContentGroup = ContentGroup(reader.readJsonValue())

        override fun toJson(writer: JsonWriter, value: ContentGroup?) {
            writer.jsonValue(value?.value)
        }
    }
}
