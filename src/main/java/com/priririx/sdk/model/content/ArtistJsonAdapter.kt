/*
 * Converts Artist objects to and from JSON objects with Moshi, one JSON key per Artist property.
 * The constructor builds one child adapter per value type from the Moshi instance it is given, and
 * several keys share the same child adapter. fromJson fills a fresh Artist key by key as the keys
 * arrive. toJson writes all 26 keys in a fixed order. The key table and the index branches in
 * fromJson must stay aligned, because reading maps each key to its position in that table.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArtistJsonAdapter(moshi: Moshi) : JsonAdapter<Artist>() {
    /**
     * Each key's position in this list is the number fromJson branches on; for example "genres" is
     * at index 6 and goes to the genres list, and "name" is at index 21. Inserting or reordering a
     * key shifts every later index, so the when branches must change with it.
     */
    private val options = JsonReader.Options.of("artisttype", "biography", "biogs", "dateofbirth",
        "empty", "gender", "genres", "id", "links", "origin", "originname", "popularity", "related",
        "services", "similar", "tags", "territory", "various", "yearsactive", "available", "images",
        "name", "offset", "ref", "service", "type")
    /**
     * This one String adapter reads and writes every plain string key: artisttype, gender, id,
     * originname, territory, yearsactive, name, ref, service and type.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "artisttype")
    private val nullableBiographyAdapter = moshi.adapter<Biography?>(Biography::class.java,
        emptySet(), "biography")
    private val nullableListOfBiographyAdapter =
        moshi.adapter<List<Biography>?>(Types.newParameterizedType(List::class.java, Biography::class.java),
            emptySet(), "biogs")
    private val nullableDateOfBirthAdapter = moshi.adapter<DateOfBirth?>(DateOfBirth::class.java,
        emptySet(), "dateofbirth")
    /**
     * The boxed Boolean class is used so that the adapter handles a nullable Boolean; it is shared
     * by empty, various and available.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "empty")
    private val nullableListOfStringAdapter =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "genres")
    private val nullableListOfLinkAdapter =
        moshi.adapter<List<Link>?>(Types.newParameterizedType(List::class.java, Link::class.java),
            emptySet(), "links")
    private val nullableOriginAdapter = moshi.adapter<Origin?>(Origin::class.java,
        emptySet(), "origin")
    /**
     * Uses the boxed Int type, as for Boolean; it is shared by popularity and offset.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "popularity")
    private val nullableListOfRelatedArtistsAdapter =
        moshi.adapter<List<RelatedArtists>?>(Types.newParameterizedType(List::class.java, RelatedArtists::class.java),
            emptySet(), "related")
    private val nullableListOfServiceRefAdapter =
        moshi.adapter<List<ServiceRef>?>(Types.newParameterizedType(List::class.java, ServiceRef::class.java),
            emptySet(), "services")
    private val nullableListOfSimilarArtistsAdapter =
        moshi.adapter<List<SimilarArtists>?>(Types.newParameterizedType(List::class.java, SimilarArtists::class.java),
            emptySet(), "similar")
    private val nullableListOfTagAdapter =
        moshi.adapter<List<Tag>?>(Types.newParameterizedType(List::class.java, Tag::class.java),
            emptySet(), "tags")
    private val nullableImagesAdapter = moshi.adapter<Images?>(Images::class.java,
        emptySet(), "images")

    /**
     * Gives a readable label when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Artist)"

    override fun fromJson(reader: JsonReader): Artist {
        // The Artist is created before any key is read, so a key missing from the JSON leaves
        // whatever value the Artist constructor gave that property.
        val instance = Artist()

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed,
            // which sends it to the skip branch.
            reader.selectName(options).let {
                when (it) {
                    -1 -> {
                        // On -1 the name has not been consumed, so both the name and its value are
                        // skipped to move on to the next key.
                        reader.skipName()
                        reader.skipValue()
                    }
                    // Each branch assigns the result directly, so if a key appears twice in the
                    // object, the later value overwrites the earlier one.
                    0 -> instance.artisttype = nullableStringAdapter.fromJson(reader)
                    1 -> instance.biography = nullableBiographyAdapter.fromJson(reader)
                    2 -> instance.biogs = nullableListOfBiographyAdapter.fromJson(reader)
                    3 -> instance.dateofbirth = nullableDateOfBirthAdapter.fromJson(reader)
                    4 -> instance.empty = nullableBooleanAdapter.fromJson(reader)
                    5 -> instance.gender = nullableStringAdapter.fromJson(reader)
                    6 -> instance.genres = nullableListOfStringAdapter.fromJson(reader)
                    7 -> instance.id = nullableStringAdapter.fromJson(reader)
                    8 -> instance.links = nullableListOfLinkAdapter.fromJson(reader)
                    9 -> instance.origin = nullableOriginAdapter.fromJson(reader)
                    10 -> instance.originname = nullableStringAdapter.fromJson(reader)
                    11 -> instance.popularity = nullableIntAdapter.fromJson(reader)
                    12 -> instance.related = nullableListOfRelatedArtistsAdapter.fromJson(reader)
                    13 -> instance.services = nullableListOfServiceRefAdapter.fromJson(reader)
                    14 -> instance.similar = nullableListOfSimilarArtistsAdapter.fromJson(reader)
                    15 -> instance.tags = nullableListOfTagAdapter.fromJson(reader)
                    16 -> instance.territory = nullableStringAdapter.fromJson(reader)
                    17 -> instance.various = nullableBooleanAdapter.fromJson(reader)
                    18 -> instance.yearsactive = nullableStringAdapter.fromJson(reader)
                    19 -> instance.available = nullableBooleanAdapter.fromJson(reader)
                    20 -> instance.images = nullableImagesAdapter.fromJson(reader)
                    21 -> instance.name = nullableStringAdapter.fromJson(reader)
                    22 -> instance.offset = nullableIntAdapter.fromJson(reader)
                    23 -> instance.ref = nullableStringAdapter.fromJson(reader)
                    24 -> instance.service = nullableStringAdapter.fromJson(reader)
                    25 -> instance.type = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Closes the object after its last key, leaving the reader positioned after it for any
        // caller reading further.
        reader.endObject()
        return instance
    }

    /**
     * Writes the keys in the same order as the options table, including keys whose value is null.
     */
    override fun toJson(writer: JsonWriter, value: Artist?) {
        if (value == null) {
            // A null Artist is rejected here; callers that need to write null must wrap this
            // adapter with nullSafe.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is passed to its child adapter even when it is null. Whether a null key
        // actually appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("artisttype")
        nullableStringAdapter.toJson(writer, value.artisttype)
        writer.name("biography")
        nullableBiographyAdapter.toJson(writer, value.biography)
        writer.name("biogs")
        nullableListOfBiographyAdapter.toJson(writer, value.biogs)
        writer.name("dateofbirth")
        nullableDateOfBirthAdapter.toJson(writer, value.dateofbirth)
        writer.name("empty")
        nullableBooleanAdapter.toJson(writer, value.empty)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("genres")
        nullableListOfStringAdapter.toJson(writer, value.genres)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("links")
        nullableListOfLinkAdapter.toJson(writer, value.links)
        writer.name("origin")
        nullableOriginAdapter.toJson(writer, value.origin)
        writer.name("originname")
        nullableStringAdapter.toJson(writer, value.originname)
        writer.name("popularity")
        nullableIntAdapter.toJson(writer, value.popularity)
        writer.name("related")
        nullableListOfRelatedArtistsAdapter.toJson(writer, value.related)
        writer.name("services")
        nullableListOfServiceRefAdapter.toJson(writer, value.services)
        writer.name("similar")
        nullableListOfSimilarArtistsAdapter.toJson(writer, value.similar)
        writer.name("tags")
        nullableListOfTagAdapter.toJson(writer, value.tags)
        writer.name("territory")
        nullableStringAdapter.toJson(writer, value.territory)
        writer.name("various")
        nullableBooleanAdapter.toJson(writer, value.various)
        writer.name("yearsactive")
        nullableStringAdapter.toJson(writer, value.yearsactive)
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
        // Closes the object after the last of the 26 keys.
        writer.endObject()
    }
}
