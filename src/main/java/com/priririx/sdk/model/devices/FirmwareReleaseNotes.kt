/*
 * Reads release notes that arrive either as one string or as an array of note objects, filling the
 * matching field, and writes back whichever shape it holds.
 */
package com.priririx.sdk.model.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A firmware's release notes: the server sends either one text ([releasenotes]) or a list of notes
 * ([allreleasenotes]).
 */
class FirmwareReleaseNotes {
    var releasenotes: String? = null
    var allreleasenotes: List<Note>? = null

    @JsonClass(generateAdapter = true)
    class Note {
        @Json(name = "body") var body: String? = null
    }

    class Adapter(moshi: Moshi) : JsonAdapter<FirmwareReleaseNotes>() {
        /**
         * Looked up once, when the adapter is built from the Moshi instance it is given.
         */
        private val notesAdapter: JsonAdapter<List<Note>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Note::class.java))

        override fun fromJson(reader: JsonReader): FirmwareReleaseNotes? {
            val result = FirmwareReleaseNotes()
            // Any token other than null or an array goes through nextString, which also accepts a
            // number as text but throws on an object or boolean.
            when (reader.peek()) {
                // A JSON null yields no holder at all rather than an empty one.
                JsonReader.Token.NULL -> return reader.nextNull()
                JsonReader.Token.BEGIN_ARRAY -> result.allreleasenotes = notesAdapter.fromJson(reader)
                else -> result.releasenotes = reader.nextString()
            }
            return result
        }

        override fun toJson(writer: JsonWriter, value: FirmwareReleaseNotes?) {
            val notes = value?.allreleasenotes
            // The list wins when both fields are set; with neither set, or a null holder, a JSON
            // null is written.
            if (notes != null) notesAdapter.toJson(writer, notes) else writer.value(value?.releasenotes)
        }
    }
}
