/*
 * Converts ExternalUserTokenRequest to and from a JSON object with Moshi. fromJson matches each
 * key by its index in options, gathers values into locals, then builds the object once the whole
 * object is read, failing on required fields that are null or missing. toJson writes all five keys
 * in one fixed order.
 */
package com.priririx.sdk.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExternalUserTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExternalUserTokenRequest>() {
    /**
     * The index of each name here must match the when branches in fromJson: 0 is deviceid through
     * 4 is grant_type, so reordering this list breaks reading unless the branches move too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceid", "externaluserid", "scope", "countrycode",
        "grant_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceid")

    /**
     * Only countrycode uses this adapter, so a JSON null for it is kept as null instead of raising
     * unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "countrycode")

    override fun toString(): String = "GeneratedJsonAdapter(ExternalUserTokenRequest)"

    override fun fromJson(reader: JsonReader): ExternalUserTokenRequest {
        reader.beginObject()
        var deviceid: String? = null
        var externaluserid: String? = null
        var scope: String? = null
        var countrycode: String? = null
        var grant_type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceid",
                        "deviceid", reader)
                }
                1 -> externaluserid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "externaluserid", "externaluserid", reader)
                2 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope",
                    "scope", reader)
                // A missing key and an explicit null both leave countrycode null, which the
                // constructor accepts as is.
                3 -> countrycode = nullableStringAdapter.fromJson(reader)
                4 -> grant_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grant_type",
                    "grant_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required-field checks run only after endObject, so a missing key is reported only once
        // the object has been read to its end.
        return ExternalUserTokenRequest(
            deviceid = deviceid ?: throw Util.missingProperty("deviceid", "deviceid", reader),
            externaluserid = externaluserid ?: throw Util.missingProperty("externaluserid",
                "externaluserid", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            countrycode = countrycode
        ).apply {
            // grant_type is set after construction, not passed in. When the JSON lacks the key,
            // the value the object already holds is kept rather than replaced with null.
            this.grant_type = grant_type ?: this.grant_type
        }
    }

    override fun toJson(writer: JsonWriter, value: ExternalUserTokenRequest?) {
        if (value == null) {
            // A null value is rejected here, so nullable values must go through a nullSafe
            // wrapper.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceid")
        stringAdapter.toJson(writer, value.deviceid)
        writer.name("externaluserid")
        stringAdapter.toJson(writer, value.externaluserid)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.name("countrycode")
        nullableStringAdapter.toJson(writer, value.countrycode)
        writer.name("grant_type")
        stringAdapter.toJson(writer, value.grant_type)
        writer.endObject()
    }
}
