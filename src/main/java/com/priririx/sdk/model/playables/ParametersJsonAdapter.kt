/*
 * Converts a Parameters object to and from a JSON object with eleven known keys, using Moshi. The
 * constructor builds the key table once and resolves one nested adapter per value type from the
 * supplied Moshi instance, and every later call reuses them. fromJson walks the object, sends each
 * recognized key by its index in that table to the matching adapter, and records which keys
 * appeared. Only those keys then overwrite the defaults of a freshly constructed Parameters.
 * toJson writes all eleven keys back in the same fixed order through the same adapters.
 */
package com.priririx.sdk.model.playables

import com.priririx.sdk.model.content.Artist
import com.priririx.sdk.model.content.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class ParametersJsonAdapter(moshi: Moshi) : JsonAdapter<Parameters>() {
    /**
     * Key table whose position order (artists = 0 through variant = 10) must match the when
     * branches in fromJson, so adding a key anywhere but the end shifts every later index.
     */
    private val options: JsonReader.Options
    private val nullableListOfArtistAdapter: JsonAdapter<List<Artist>?>
    private val nullableListOfConceptAdapter: JsonAdapter<List<Concept>?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableFiltersAdapter: JsonAdapter<Filters?>
    /**
     * One adapter serves all five string keys: mode, ref, service, type and variant.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableListOfTagAdapter: JsonAdapter<List<Tag>?>
    private val nullableListOfUserAdapter: JsonAdapter<List<User>?>

    init {
        options = JsonReader.Options.of(
                "artists", "concepts", "expandartists", "filters", "mode", "ref", "service", "tags", "type", "users",
                "variant")

        val type: ParameterizedType = Types.newParameterizedType(List::class.java, Artist::class.java)
        nullableListOfArtistAdapter = moshi.adapter(type, emptySet(), "artists")
        nullableListOfConceptAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Concept::class.java),
                emptySet(), "concepts")
        // The boxed Boolean class is requested rather than the primitive one, so a JSON null can
        // be held in the nullable field.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "expandartists")
        nullableFiltersAdapter = moshi.adapter(Filters::class.java, emptySet(), "filters")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "mode")
        nullableListOfTagAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java),
                emptySet(), "tags")
        nullableListOfUserAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java),
                emptySet(), "users")
    }

    override fun fromJson(reader: JsonReader): Parameters? {
        reader.beginObject()

        // Each flag becomes 1 once its key has been seen, even when the value read is null, which
        // lets an explicit null be told apart from an absent key.
        var artistsSet = 0
        var conceptsSet = 0
        var expandartistsSet = 0
        var filtersSet = 0
        var modeSet = 0
        var refSet = 0
        var serviceSet = 0
        var tagsSet = 0
        var typeSet = 0
        var usersSet = 0
        var variantSet = 0

        var artists: List<Artist>? = null
        var concepts: List<Concept>? = null
        var expandartists: Boolean? = null
        var filters: Filters? = null
        var mode: String? = null
        var ref: String? = null
        var service: String? = null
        var tags: List<Tag>? = null
        var type: String? = null
        var users: List<User>? = null
        var variant: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed for unknown keys, or the reader
                    // would be left mid-pair for the next hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key repeated in the input is read again, and the later value replaces the
                    // earlier one.
                    artists = nullableListOfArtistAdapter.fromJson(reader)
                    artistsSet = 1
                }
                1 -> {
                    concepts = nullableListOfConceptAdapter.fromJson(reader)
                    conceptsSet = 1
                }
                2 -> {
                    expandartists = nullableBooleanAdapter.fromJson(reader)
                    expandartistsSet = 1
                }
                3 -> {
                    filters = nullableFiltersAdapter.fromJson(reader)
                    filtersSet = 1
                }
                4 -> {
                    mode = nullableStringAdapter.fromJson(reader)
                    modeSet = 1
                }
                5 -> {
                    ref = nullableStringAdapter.fromJson(reader)
                    refSet = 1
                }
                6 -> {
                    service = nullableStringAdapter.fromJson(reader)
                    serviceSet = 1
                }
                7 -> {
                    tags = nullableListOfTagAdapter.fromJson(reader)
                    tagsSet = 1
                }
                8 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = 1
                }
                9 -> {
                    users = nullableListOfUserAdapter.fromJson(reader)
                    usersSet = 1
                }
                10 -> {
                    variant = nullableStringAdapter.fromJson(reader)
                    variantSet = 1
                }
            }
        }
        // This consumes the closing brace, so the reader is positioned after this object for the
        // caller.
        reader.endObject()

        // Fields whose key never appeared keep whatever the no-argument constructor gave them; for
        // {"mode":"x","extra":1}, only mode becomes "x" and extra is skipped.
        val result = Parameters()
        result.artists = if (artistsSet == 1) artists else result.artists
        result.concepts = if (conceptsSet == 1) concepts else result.concepts
        result.expandartists = if (expandartistsSet == 1) expandartists else result.expandartists
        result.filters = if (filtersSet == 1) filters else result.filters
        result.mode = if (modeSet == 1) mode else result.mode
        result.ref = if (refSet == 1) ref else result.ref
        result.service = if (serviceSet == 1) service else result.service
        result.tags = if (tagsSet == 1) tags else result.tags
        result.type = if (typeSet == 1) type else result.type
        result.users = if (usersSet == 1) users else result.users
        result.variant = if (variantSet == 1) variant else result.variant
        return result
    }

    override fun toJson(writer: JsonWriter, value: Parameters?) {
        // A null object is rejected rather than written, so callers with possibly null values need
        // the nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with (writer) {
            // Inside both scopes, this is the innermost receiver, value, so each this.field below
            // reads from the Parameters being written.
            with (value) {
                // Every key is named even when its field is null; whether a null pair actually
                // appears in the output depends on the writer's serializeNulls setting.
                writer.name("artists")
                nullableListOfArtistAdapter.toJson(writer, this.artists)
                writer.name("concepts")
                nullableListOfConceptAdapter.toJson(writer, this.concepts)
                writer.name("expandartists")
                nullableBooleanAdapter.toJson(writer, this.expandartists)
                writer.name("filters")
                nullableFiltersAdapter.toJson(writer, this.filters)
                writer.name("mode")
                nullableStringAdapter.toJson(writer, this.mode)
                writer.name("ref")
                nullableStringAdapter.toJson(writer, this.ref)
                writer.name("service")
                nullableStringAdapter.toJson(writer, this.service)
                writer.name("tags")
                nullableListOfTagAdapter.toJson(writer, this.tags)
                writer.name("type")
                nullableStringAdapter.toJson(writer, this.type)
                writer.name("users")
                nullableListOfUserAdapter.toJson(writer, this.users)
                writer.name("variant")
                nullableStringAdapter.toJson(writer, this.variant)
            }
        }
        writer.endObject()
    }

    override fun toString(): String {
        // A fixed label naming the target type, shown when the adapter is printed or logged.
        return "GeneratedJsonAdapter(Parameters)"
    }
}
