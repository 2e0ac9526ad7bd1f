/*
 * Converts PlaybackRequirements to and from JSON objects by delegating each value to a typed Moshi
 * adapter. The adapters are built once from the supplied Moshi and shared by both directions.
 * fromJson reads keys in any order into local variables, then copies them onto a newly constructed
 * PlaybackRequirements, so keys missing from the JSON leave that instance's initial values in
 * place. toJson writes the same nine keys in a fixed order.
 */
package com.priririx.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlaybackRequirementsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaybackRequirements>() {

    /**
     * The order of these names matters because selectName returns a position in this list and the
     * branches in fromJson are keyed by those positions; reordering names here without changing
     * those branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account", "sendanalytics", "launcher", "platform",
        "requires", "sendcontinuationevent", "sendmediaevents",
        "subscription", "timelimited"
    )

    /**
     * One String adapter serves account, launcher and requires in both directions.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "account")
    /**
     * The boxed Boolean type lets a JSON null come back as null; sendanalytics and sendmediaevents
     * share this adapter.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isSendanalytics")
    /**
     * platform and subscription share this string-array adapter.
     */
    private val arrayOfStringAdapter = moshi.adapter<Array<String>>(Types.arrayOf(String::class.java), emptySet(), "platform")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "sendcontinuationevent")
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "timelimited")

    override fun fromJson(reader: JsonReader): PlaybackRequirements {
        // Each nullable field is paired with a Set flag so an explicit null can be told apart from
        // a missing key: {"account":null} clears account on the result, while leaving account out
        // keeps its initial value. platform and subscription have no flag because a null value for
        // them is rejected.
        var account: String? = null
        var accountSet = false
        var sendanalytics: Boolean? = null
        var sendanalyticsSet = false
        var launcher: String? = null
        var launcherSet = false
        var platform: Array<String>? = null
        var requires: String? = null
        var requiresSet = false
        var sendcontinuationevent: Int? = null
        var sendcontinuationeventSet = false
        var sendmediaevents: Boolean? = null
        var sendmediaeventsSet = false
        var subscription: Array<String>? = null
        var timelimited: Long? = null
        var timelimitedSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options return -1 and are skipped together with their values, so
            // unknown keys are ignored. If a key repeats, the value read last is the one kept.
            when (reader.selectName(options)) {
                0 -> { account = nullableStringAdapter.fromJson(reader); accountSet = true }
                1 -> { sendanalytics = nullableBooleanAdapter.fromJson(reader); sendanalyticsSet = true }
                2 -> { launcher = nullableStringAdapter.fromJson(reader); launcherSet = true }
                // An explicit null platform fails through Util.unexpectedNull instead of being
                // stored, but a missing platform key is accepted.
                3 -> platform = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                4 -> { requires = nullableStringAdapter.fromJson(reader); requiresSet = true }
                5 -> { sendcontinuationevent = nullableIntAdapter.fromJson(reader); sendcontinuationeventSet = true }
                6 -> { sendmediaevents = nullableBooleanAdapter.fromJson(reader); sendmediaeventsSet = true }
                7 -> subscription = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscription", "subscription", reader)
                8 -> { timelimited = nullableLongAdapter.fromJson(reader); timelimitedSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // The instance is built first so that its initial values remain for every key that was not
        // read.
        val result = PlaybackRequirements()
        result.account = if (accountSet) account else result.account
        result.isSendanalytics = if (sendanalyticsSet) sendanalytics else result.isSendanalytics
        result.launcher = if (launcherSet) launcher else result.launcher
        result.platform = platform ?: result.platform
        result.requires = if (requiresSet) requires else result.requires
        result.sendcontinuationevent = if (sendcontinuationeventSet) sendcontinuationevent else result.sendcontinuationevent
        result.sendmediaevents = if (sendmediaeventsSet) sendmediaevents else result.sendmediaevents
        result.subscription = subscription ?: result.subscription
        result.timelimited = if (timelimitedSet) timelimited else result.timelimited
        return result
    }

    override fun toJson(writer: JsonWriter, value: PlaybackRequirements?) {
        // A null value is refused before anything is written, so the writer never receives a
        // partial object.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, null or not; whether null entries appear in the output
        // depends on the writer's null setting.
        writer.beginObject()
        writer.name("account")
        nullableStringAdapter.toJson(writer, value.account)
        writer.name("sendanalytics")
        nullableBooleanAdapter.toJson(writer, value.isSendanalytics)
        writer.name("launcher")
        nullableStringAdapter.toJson(writer, value.launcher)
        writer.name("platform")
        arrayOfStringAdapter.toJson(writer, value.platform)
        writer.name("requires")
        nullableStringAdapter.toJson(writer, value.requires)
        writer.name("sendcontinuationevent")
        nullableIntAdapter.toJson(writer, value.sendcontinuationevent)
        writer.name("sendmediaevents")
        nullableBooleanAdapter.toJson(writer, value.sendmediaevents)
        writer.name("subscription")
        arrayOfStringAdapter.toJson(writer, value.subscription)
        writer.name("timelimited")
        nullableLongAdapter.toJson(writer, value.timelimited)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlaybackRequirements)"
}
