package com.priririx.sdk.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * The explanation a streaming service gave for an error, kept as the JSON value it came as.
 */
class ServiceErrorExplanation(val value: Any?) {

    /**
     * Any JSON shape is kept as maps, lists, strings, booleans or doubles, so a code of 42 is held
     * as 42.0.
     */
    class Adapter : JsonAdapter<ServiceErrorExplanation>() {
        override fun fromJson(reader: JsonReader): ServiceErrorExplanation = ServiceErrorExplanation(reader.readJsonValue())

        override fun toJson(writer: JsonWriter, value: ServiceErrorExplanation?) {
            writer.jsonValue(value?.value)
        }
    }
}
