/*
 * Converts a PlayableTracks object to and from a JSON object with ten known keys, using Moshi. The
 * constructor builds the key table and six nested adapters once, and some adapters serve several
 * keys of the same type. fromJson reads recognized keys into locals and flags their presence. It
 * then copies only present keys onto a new PlayableTracks, leaving its defaults elsewhere. The
 * parameters key is handed to whatever adapter the Moshi instance resolves for Parameters, so
 * nested objects travel through that adapter in both directions.
 */
package com.priririx.sdk.model.playables

import com.priririx.sdk.model.content.Images
import com.priririx.sdk.model.content.Track
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlayableTracksJsonAdapter(moshi: Moshi) : JsonAdapter<PlayableTracks>() {
    /**
     * Key positions 0 (id) through 9 (userid) are the indices tested by the when in fromJson, so
     * the two lists must stay in step.
     */
    private val options: JsonReader.Options
    /**
     * This adapter is reused for the id, loop, name and userid keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableImagesAdapter: JsonAdapter<Images?>
    private val nullableListOfTrackAdapter: JsonAdapter<List<Track>?>
    private val nullableParametersAdapter: JsonAdapter<Parameters?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    /**
     * This adapter is shared by startindex and total; a value that is not an integer within Int
     * range makes reading fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?>

    init {
        options = JsonReader.Options.of(
                "id", "images", "items", "loop", "name", "parameters", "shuffle", "startindex", "total", "userid")

        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
        nullableImagesAdapter = moshi.adapter(Images::class.java, emptySet(), "images")
        nullableListOfTrackAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Track::class.java),
                emptySet(), "items")
        nullableParametersAdapter = moshi.adapter(Parameters::class.java, emptySet(), "parameters")
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shuffle")
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "startindex")
    }

    override fun fromJson(reader: JsonReader): PlayableTracks? {
        reader.beginObject()

        // Each flag is set once its key is read, whatever the value, so a key sent as null still
        // replaces the default.
        var idSet = 0
        var imagesSet = 0
        var itemsSet = 0
        var loopSet = 0
        var nameSet = 0
        var parametersSet = 0
        var shuffleSet = 0
        var startindexSet = 0
        var totalSet = 0
        var useridSet = 0

        var id: String? = null
        var images: Images? = null
        var items: List<Track>? = null
        var loop: String? = null
        var name: String? = null
        var parameters: Parameters? = null
        var shuffle: Boolean? = null
        var startindex: Int? = null
        var total: Int? = null
        var userid: String? = null

        while (reader.hasNext()) {
            // A name missing from options yields -1 and falls to the skipping branch; it does not
            // raise an error.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the value as well keeps the reader aligned on the next name even if
                    // the unknown value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = 1
                }
                1 -> {
                    images = nullableImagesAdapter.fromJson(reader)
                    imagesSet = 1
                }
                2 -> {
                    // The list adapter reads the whole array, delegating each element to the Track
                    // adapter Moshi supplied.
                    items = nullableListOfTrackAdapter.fromJson(reader)
                    itemsSet = 1
                }
                3 -> {
                    loop = nullableStringAdapter.fromJson(reader)
                    loopSet = 1
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = 1
                }
                5 -> {
                    // The nested object is read fully here, including its own unknown keys, before
                    // the loop moves on.
                    parameters = nullableParametersAdapter.fromJson(reader)
                    parametersSet = 1
                }
                6 -> {
                    shuffle = nullableBooleanAdapter.fromJson(reader)
                    shuffleSet = 1
                }
                7 -> {
                    startindex = nullableIntAdapter.fromJson(reader)
                    startindexSet = 1
                }
                8 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    totalSet = 1
                }
                9 -> {
                    userid = nullableStringAdapter.fromJson(reader)
                    useridSet = 1
                }
            }
        }
        // This must follow the loop so the closing brace of this object is consumed before
        // returning.
        reader.endObject()

        // For input {"total":3}, only total is assigned 3, and every other field keeps the value
        // set by the no-argument constructor.
        val result = PlayableTracks()
        result.id = if (idSet == 1) id else result.id
        result.images = if (imagesSet == 1) images else result.images
        result.items = if (itemsSet == 1) items else result.items
        result.loop = if (loopSet == 1) loop else result.loop
        result.name = if (nameSet == 1) name else result.name
        result.parameters = if (parametersSet == 1) parameters else result.parameters
        result.shuffle = if (shuffleSet == 1) shuffle else result.shuffle
        result.startindex = if (startindexSet == 1) startindex else result.startindex
        result.total = if (totalSet == 1) total else result.total
        result.userid = if (useridSet == 1) userid else result.userid
        return result
    }

    override fun toJson(writer: JsonWriter, value: PlayableTracks?) {
        // The adapter never writes a bare null for the whole object; nullSafe() must wrap it for
        // nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with (writer) {
            with (value) {
                // Keys are written in the same order as the options table, always all ten, with
                // null fields left to the writer's serializeNulls setting.
                writer.name("id")
                nullableStringAdapter.toJson(writer, this.id)
                writer.name("images")
                nullableImagesAdapter.toJson(writer, this.images)
                writer.name("items")
                nullableListOfTrackAdapter.toJson(writer, this.items)
                writer.name("loop")
                nullableStringAdapter.toJson(writer, this.loop)
                writer.name("name")
                nullableStringAdapter.toJson(writer, this.name)
                writer.name("parameters")
                // Delegates to the Parameters adapter, which opens and closes its own nested
                // object.
                nullableParametersAdapter.toJson(writer, this.parameters)
                writer.name("shuffle")
                nullableBooleanAdapter.toJson(writer, this.shuffle)
                writer.name("startindex")
                nullableIntAdapter.toJson(writer, this.startindex)
                writer.name("total")
                nullableIntAdapter.toJson(writer, this.total)
                writer.name("userid")
                nullableStringAdapter.toJson(writer, this.userid)
            }
        }
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a constant label identifying the handled type, useful when inspecting which
        // adapter Moshi picked.
        return "GeneratedJsonAdapter(PlayableTracks)"
    }
}
