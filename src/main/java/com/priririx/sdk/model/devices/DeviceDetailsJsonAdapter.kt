/*
 * Converts between a JSON object and a mutable DeviceDetails by hand with Moshi. The constructor
 * asks the Moshi instance for one adapter per value type and builds a name table. fromJson walks
 * the object's entries and maps each name to an index in that table. It decodes the value with the
 * matching adapter, records both the value and the fact that the key was seen, and then copies
 * only the seen values onto a freshly built DeviceDetails. toJson writes the same seventeen names
 * in table order, using the same shared adapters.
 */
package com.priririx.sdk.model.devices

import com.priririx.sdk.model.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class DeviceDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceDetails>() {
    /**
     * Each name's position here is the number of the when branch in fromJson that handles it, so
     * inserting or reordering a name means renumbering those branches, or values land in the wrong
     * field.
     */
    private val options: JsonReader.Options
    /**
     * Serves every string-valued field, not just appstore.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableLocaleAdapter: JsonAdapter<Locale?>
    private val nullableLocationAdapter: JsonAdapter<Location?>
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?>
    /**
     * Serves both registered and updated, so both dates go through one and the same conversion.
     */
    private val nullableDateAdapter: JsonAdapter<Date?>

    override fun toString(): String = "GeneratedJsonAdapter(DeviceDetails)"

    init {
        options = JsonReader.Options.of("appstore", "clientversion", "countrycode", "currentowner", "deviceid",
                "devicemanufacturer", "devicename", "devicetype", "friendlyname", "locale", "location", "platform",
                "platformversion", "preferredlanguages", "registered", "serial", "updated")
        nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
                "appstore")
        nullableLocaleAdapter = moshi.adapter<Locale?>(Locale::class.java, emptySet(), "locale")
        nullableLocationAdapter = moshi.adapter<Location?>(Location::class.java, emptySet(), "location")
        // Built with Types.arrayOf so the lookup is for an array of String rather than a raw array
        // class.
        nullableArrayOfStringAdapter = moshi.adapter<Array<String>?>(Types.arrayOf(String::class.java),
                emptySet(), "preferredlanguages")
        nullableDateAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(), "registered")
    }

    /**
     * Each field has a value slot and a flag because the flag separates a key that is absent,
     * where the field keeps whatever DeviceDetails() gives it, from a key that is present with
     * null, where the field is set to null.
     */
    override fun fromJson(reader: JsonReader): DeviceDetails {
        var appstore: String? = null
        var clientversionValue: String? = null
        var countrycodeValue: String? = null
        var currentownerValue: String? = null
        var deviceidValue: String? = null
        var devicemanufacturerValue: String? = null
        var devicenameValue: String? = null
        var devicetypeValue: String? = null
        var friendlynameValue: String? = null
        var locale: Locale? = null
        var location: Location? = null
        var platformValue: String? = null
        var platformversionValue: String? = null
        var nullableArrayOfStringValue: Array<String>? = null
        var nullableDateValue: Date? = null
        var serialValue: String? = null
        var nullableDateValue1: Date? = null
        // The reader must be positioned at the start of an object, since beginObject rejects any
        // other token.
        reader.beginObject()
        var appstore1 = false
        var clientversion = false
        var countrycode = false
        var currentowner = false
        var deviceid = false
        var devicemanufacturer = false
        var devicename = false
        var devicetype = false
        var friendlyname = false
        var locale1 = false
        var location1 = false
        var platform = false
        var platformversion = false
        var preferredlanguages = false
        var registered = false
        var serial = false
        var updated = false
        // A repeated key is decoded each time, and its last occurrence wins.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are skipped, so an unknown key of any value
                    // shape leaves the reader at the next entry. For example,
                    // {"deviceid":"A1","extra":[1,2],"serial":null} yields index 4, then -1, then
                    // 15.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appstore = nullableStringAdapter.fromJson(reader)
                    appstore1 = true
                }
                1 -> {
                    clientversionValue = nullableStringAdapter.fromJson(reader)
                    clientversion = true
                }
                2 -> {
                    countrycodeValue = nullableStringAdapter.fromJson(reader)
                    countrycode = true
                }
                3 -> {
                    currentownerValue = nullableStringAdapter.fromJson(reader)
                    currentowner = true
                }
                4 -> {
                    deviceidValue = nullableStringAdapter.fromJson(reader)
                    deviceid = true
                }
                5 -> {
                    devicemanufacturerValue = nullableStringAdapter.fromJson(reader)
                    devicemanufacturer = true
                }
                6 -> {
                    devicenameValue = nullableStringAdapter.fromJson(reader)
                    devicename = true
                }
                7 -> {
                    devicetypeValue = nullableStringAdapter.fromJson(reader)
                    devicetype = true
                }
                8 -> {
                    friendlynameValue = nullableStringAdapter.fromJson(reader)
                    friendlyname = true
                }
                9 -> {
                    locale = nullableLocaleAdapter.fromJson(reader)
                    locale1 = true
                }
                10 -> {
                    location = nullableLocationAdapter.fromJson(reader)
                    location1 = true
                }
                11 -> {
                    platformValue = nullableStringAdapter.fromJson(reader)
                    platform = true
                }
                12 -> {
                    platformversionValue = nullableStringAdapter.fromJson(reader)
                    platformversion = true
                }
                13 -> {
                    nullableArrayOfStringValue = nullableArrayOfStringAdapter.fromJson(reader)
                    preferredlanguages = true
                }
                14 -> {
                    nullableDateValue = nullableDateAdapter.fromJson(reader)
                    registered = true
                }
                15 -> {
                    serialValue = nullableStringAdapter.fromJson(reader)
                    serial = true
                }
                16 -> {
                    nullableDateValue1 = nullableDateAdapter.fromJson(reader)
                    updated = true
                }
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing structure resumes at the
        // right token.
        reader.endObject()
        // Requires a no-argument constructor, whose property defaults are what absent keys fall
        // back to. In the example above, deviceid becomes A1, serial becomes null, and the other
        // fifteen fields keep their defaults.
        val result = DeviceDetails()
        result.appstore = if (appstore1) appstore else result.appstore
        result.clientversion = if (clientversion) clientversionValue else result.clientversion
        result.countrycode = if (countrycode) countrycodeValue else result.countrycode
        result.currentowner = if (currentowner) currentownerValue else result.currentowner
        result.deviceid = if (deviceid) deviceidValue else result.deviceid
        result.devicemanufacturer = if (devicemanufacturer) devicemanufacturerValue else result.devicemanufacturer
        result.devicename = if (devicename) devicenameValue else result.devicename
        result.devicetype = if (devicetype) devicetypeValue else result.devicetype
        result.friendlyname = if (friendlyname) friendlynameValue else result.friendlyname
        result.locale = if (locale1) locale else result.locale
        result.location = if (location1) location else result.location
        result.platform = if (platform) platformValue else result.platform
        result.platformversion = if (platformversion) platformversionValue else result.platformversion
        result.preferredlanguages = if (preferredlanguages) nullableArrayOfStringValue else result.preferredlanguages
        result.registered = if (registered) nullableDateValue else result.registered
        result.serial = if (serial) serialValue else result.serial
        result.updated = if (updated) nullableDateValue1 else result.updated
        return result
    }

    /**
     * Writes all seventeen names in options order even when a property is null. Whether a null
     * entry survives in the output is decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DeviceDetails?) {
        // Top-level null handling is left to a nullSafe() wrapper, so this adapter itself only
        // ever writes real objects.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appstore")
        nullableStringAdapter.toJson(writer, value.appstore)
        writer.name("clientversion")
        nullableStringAdapter.toJson(writer, value.clientversion)
        writer.name("countrycode")
        nullableStringAdapter.toJson(writer, value.countrycode)
        writer.name("currentowner")
        nullableStringAdapter.toJson(writer, value.currentowner)
        writer.name("deviceid")
        nullableStringAdapter.toJson(writer, value.deviceid)
        writer.name("devicemanufacturer")
        nullableStringAdapter.toJson(writer, value.devicemanufacturer)
        writer.name("devicename")
        nullableStringAdapter.toJson(writer, value.devicename)
        writer.name("devicetype")
        nullableStringAdapter.toJson(writer, value.devicetype)
        writer.name("friendlyname")
        nullableStringAdapter.toJson(writer, value.friendlyname)
        writer.name("locale")
        nullableLocaleAdapter.toJson(writer, value.locale)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value.location)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value.platform)
        writer.name("platformversion")
        nullableStringAdapter.toJson(writer, value.platformversion)
        writer.name("preferredlanguages")
        nullableArrayOfStringAdapter.toJson(writer, value.preferredlanguages)
        writer.name("registered")
        nullableDateAdapter.toJson(writer, value.registered)
        writer.name("serial")
        nullableStringAdapter.toJson(writer, value.serial)
        writer.name("updated")
        nullableDateAdapter.toJson(writer, value.updated)
        writer.endObject()
    }
}
