/*
 * Converts a DeviceIdentifier to and from a flat JSON object of its property pairs, and a Date to
 * and from epoch milliseconds. Null passes through both date helpers unchanged.
 */
package addedproducts

import android.util.JsonReader
import android.util.JsonWriter
import app.device.DeviceIdentifier
import java.io.StringReader
import java.io.StringWriter
import java.util.Date

class AddedProductConverter {

    fun toJson(deviceIdentifier: DeviceIdentifier): String {

        val resultString = StringWriter()

        JsonWriter(resultString).use { jsonWriter ->

            jsonWriter.beginObject()
            // Each property becomes one string member, so a map of {"a" to "1"} is written as
            // {"a":"1"}.
            deviceIdentifier.properties.forEach { (key, value) ->
                jsonWriter.name(key).value(value)
            }
            jsonWriter.endObject()
        }

        return resultString.toString()
    }

    fun fromJson(deviceIdentifierString: String): DeviceIdentifier {

        val map = mutableMapOf<String, String>()
        val reader = StringReader(deviceIdentifierString)

        JsonReader(reader).use { jsonReader ->
            jsonReader.beginObject()

            while (jsonReader.hasNext()) {
                val key = jsonReader.nextName()
                // nextString also accepts numbers, but a nested object or array throws. A repeated
                // key keeps its last value.
                val value = jsonReader.nextString()
                map[key] = value
            }
            jsonReader.endObject()
        }
        return DeviceIdentifier(map)
    }

    fun toDate(dateLong: Long?): Date? {
        return if (dateLong != null) Date(dateLong) else null
    }

    fun dateToMillis(date: Date?): Long? {
        return date?.time
    }
}
