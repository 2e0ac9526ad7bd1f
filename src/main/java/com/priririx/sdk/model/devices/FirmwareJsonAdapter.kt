/*
 * Converts Firmware objects to and from JSON objects with Moshi, linking ten fixed JSON names to
 * Firmware properties. fromJson reads each recognized name into a local variable and skips any
 * other name. It then copies onto a new Firmware only the names that were present, so absent ones
 * keep a fresh instance's defaults. toJson writes all ten names in a fixed order. Both directions
 * share delegate adapters built once from the Moshi passed to the constructor.
 */
package com.priririx.sdk.model.devices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FirmwareJsonAdapter(moshi: Moshi) : JsonAdapter<Firmware>() {
    /**
     * Each name's position in this list is the index that selectName returns and that the when
     * branches in fromJson match, so reordering it means renumbering those branches; for example
     * "md5" is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("releasenotes",
            "devicetype",
            "downloadurl",
            "latest",
            "mandatory",
            "marketingversion",
            "md5",
            "region",
            "test",
            "version")

    /**
     * Handles the JSON name "releasenotes", which maps to the differently named allreleasenotes
     * property.
     */
    private val nullableFirmwareReleaseNotesAdapter:
            JsonAdapter<FirmwareReleaseNotes?> = moshi.adapter(FirmwareReleaseNotes::class.java,
            emptySet(), "allreleasenotes")

    /**
     * One adapter serves all seven String properties, each of which may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "devicetype")

    /**
     * Uses the boxed Boolean type so that a JSON null becomes null rather than a failure;
     * mandatory and test share it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "mandatory")

    override fun toString(): String = "GeneratedJsonAdapter(Firmware)"

    override fun fromJson(reader: JsonReader): Firmware {
        // Each value is paired with a flag, because a null value alone cannot tell an explicit
        // JSON null apart from a name that never appeared.
        var allreleasenotes: FirmwareReleaseNotes? = null
        var allreleasenotesSet = false
        var devicetype: String? = null
        var devicetypeSet = false
        var downloadurl: String? = null
        var downloadurlSet = false
        var latest: String? = null
        var latestSet = false
        var mandatory: Boolean? = null
        var mandatorySet = false
        var marketingversion: String? = null
        var marketingversionSet = false
        var md5: String? = null
        var md5Set = false
        var region: String? = null
        var regionSet = false
        var test: Boolean? = null
        var testSet = false
        var version: String? = null
        var versionSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 when the name is not in
            // the list.
            when (reader.selectName(options)) {
                0 -> {
                    // If a name occurs twice, the later value overwrites the earlier one.
                    allreleasenotes = nullableFirmwareReleaseNotesAdapter.fromJson(reader)
                    allreleasenotesSet = true
                }
                1 -> {
                    devicetype = nullableStringAdapter.fromJson(reader)
                    devicetypeSet = true
                }
                2 -> {
                    downloadurl = nullableStringAdapter.fromJson(reader)
                    downloadurlSet = true
                }
                3 -> {
                    latest = nullableStringAdapter.fromJson(reader)
                    latestSet = true
                }
                4 -> {
                    mandatory = nullableBooleanAdapter.fromJson(reader)
                    mandatorySet = true
                }
                5 -> {
                    marketingversion = nullableStringAdapter.fromJson(reader)
                    marketingversionSet = true
                }
                6 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    md5Set = true
                }
                7 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    regionSet = true
                }
                8 -> {
                    test = nullableBooleanAdapter.fromJson(reader)
                    testSet = true
                }
                9 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    versionSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object only after the loop has consumed every name and value.
        reader.endObject()
        // Properties absent from the JSON keep the defaults of a fresh instance.
        val result = Firmware()
        // For example, {"md5":null} sets md5 to null through its flag, while an absent devicetype
        // keeps the fresh instance's value.
        result.allreleasenotes = if (allreleasenotesSet) allreleasenotes else result.allreleasenotes
        result.devicetype = if (devicetypeSet) devicetype else result.devicetype
        result.downloadurl = if (downloadurlSet) downloadurl else result.downloadurl
        result.latest = if (latestSet) latest else result.latest
        result.mandatory = if (mandatorySet) mandatory else result.mandatory
        result.marketingversion = if (marketingversionSet) marketingversion else result.marketingversion
        result.md5 = if (md5Set) md5 else result.md5
        result.region = if (regionSet) region else result.region
        result.test = if (testSet) test else result.test
        result.version = if (versionSet) version else result.version
        return result
    }

    /**
     * Only a non-null Firmware can be written directly; a null one throws unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Firmware?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when null; whether null entries appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        // Uses the same JSON name as index 0 of options, so output from this method reads back
        // through fromJson.
        writer.name("releasenotes")
        nullableFirmwareReleaseNotesAdapter.toJson(writer, value.allreleasenotes)
        writer.name("devicetype")
        nullableStringAdapter.toJson(writer, value.devicetype)
        writer.name("downloadurl")
        nullableStringAdapter.toJson(writer, value.downloadurl)
        writer.name("latest")
        nullableStringAdapter.toJson(writer, value.latest)
        writer.name("mandatory")
        nullableBooleanAdapter.toJson(writer, value.mandatory)
        writer.name("marketingversion")
        nullableStringAdapter.toJson(writer, value.marketingversion)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value.md5)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value.region)
        writer.name("test")
        nullableBooleanAdapter.toJson(writer, value.test)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
