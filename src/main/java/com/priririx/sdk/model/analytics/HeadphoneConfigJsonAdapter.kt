/*
 * Converts a HeadphoneConfig to and from a JSON object with twelve fixed keys, handing each
 * property to a per-type adapter fetched from Moshi once, when the adapter is built. Reading walks
 * the object, matches each key to a position in the options table, and stores the decoded value
 * together with a flag saying the key was seen. Those values are then copied onto a freshly
 * constructed HeadphoneConfig, so keys missing from the input keep the defaults that constructor
 * gives. Writing emits all twelve keys in the same order as the options table.
 */
package com.priririx.sdk.model.analytics

import com.priririx.sdk.model.analytics.HeadphoneConfig.Anc
import com.priririx.sdk.model.analytics.HeadphoneConfig.ConnectedDevice
import com.priririx.sdk.model.analytics.HeadphoneConfig.ConnectionBehaviour
import com.priririx.sdk.model.analytics.HeadphoneConfig.CustomButton
import com.priririx.sdk.model.analytics.HeadphoneConfig.EQ
import com.priririx.sdk.model.analytics.HeadphoneConfig.Passthrough
import com.priririx.sdk.model.analytics.HeadphoneConfig.RenriNex
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HeadphoneConfigJsonAdapter(moshi: Moshi): JsonAdapter<HeadphoneConfig>() {
  /**
   * selectName returns a key's position in this list, so the order here must stay in step with the
   * numbered branches in fromJson. For example, "eq" is at index 6 and "renrinex" is at index 11.
   */
  private val options = JsonReader.Options.of("anc", "clipsensor", "connectionbehaviour",
      "connections", "custombutton", "devicename", "eq", "passthrough", "previouslypaired",
      "standbytimer", "voiceprompts", "renrinex")

  private val nullableAncAdapter = moshi.adapter<Anc?>(Anc::class.java, emptySet(), "anc")
  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can be decoded as null. This one
   * adapter serves both clipsensor and voiceprompts.
   */
  private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "clipsensor")
  private val nullableConnectionBehaviourAdapter =
      moshi.adapter<ConnectionBehaviour?>(ConnectionBehaviour::class.java, emptySet(),
          "connectionbehaviour")
  /**
   * The same list adapter decodes and encodes both "connections" and "previouslypaired".
   */
  private val nullableListOfConnectedDeviceAdapter =
      moshi.adapter<List<ConnectedDevice>?>(Types.newParameterizedType(List::class.java,
          ConnectedDevice::class.java), emptySet(), "connections")
  private val nullableCustomButtonAdapter = moshi.adapter<CustomButton?>(CustomButton::class.java,
      emptySet(), "custombutton")
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "devicename")
  private val nullableEQAdapter = moshi.adapter<EQ?>(EQ::class.java, emptySet(), "eq")
  private val nullablePassthroughAdapter = moshi.adapter<Passthrough?>(Passthrough::class.java,
      emptySet(), "passthrough")
  /**
   * The boxed Int type lets standbytimer hold null.
   */
  private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "standbytimer")
  private val nullableRenriNexAdapter = moshi.adapter<RenriNex?>(RenriNex::class.java,
      emptySet(), "renrinex")

  override fun toString(): String {
    return "GeneratedJsonAdapter(HeadphoneConfig)"
  }

  /**
   * Keeps each property's value separate from its Set flag, so an absent key and an explicit JSON
   * null are handled differently. For {"eq":null}, eq becomes null even if the default is not
   * null. For {}, eq keeps its default. If a key repeats, the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): HeadphoneConfig {
    var anc: Anc? = null
    var clipsensor: Boolean? = null
    var connectionbehaviour: ConnectionBehaviour? = null
    var connections: List<ConnectedDevice>? = null
    var custombutton: CustomButton? = null
    var devicename: String? = null
    var eq: EQ? = null
    var passthrough: Passthrough? = null
    var previouslypaired: List<ConnectedDevice>? = null
    var standbytimer: Int? = null
    var voiceprompts: Boolean? = null
    var renrinex: RenriNex? = null
    var ancSet: Boolean = false
    var clipsensorSet: Boolean = false
    var connectionbehaviourSet: Boolean = false
    var connectionsSet: Boolean = false
    var custombuttonSet: Boolean = false
    var devicenameSet: Boolean = false
    var eqSet: Boolean = false
    var passthroughSet: Boolean = false
    var previouslypairedSet: Boolean = false
    var standbytimerSet: Boolean = false
    var voicepromptsSet: Boolean = false
    var renrinexSet: Boolean = false
    // beginObject fails unless the next token starts an object, so a top-level array or primitive
    // is rejected here.
    reader.beginObject()
    while (reader.hasNext()) {
      // Names that are not in options return -1, and every other result is an index from 0 to 11.
      // That is why the when needs no else branch.
      when (reader.selectName(options)) {
        0 -> {
            anc = nullableAncAdapter.fromJson(reader)
            ancSet = true
        }
        1 -> {
            clipsensor = nullableBooleanAdapter.fromJson(reader)
            clipsensorSet = true
        }
        2 -> {
            connectionbehaviour = nullableConnectionBehaviourAdapter.fromJson(reader)
            connectionbehaviourSet = true
        }
        3 -> {
            connections = nullableListOfConnectedDeviceAdapter.fromJson(reader)
            connectionsSet = true
        }
        4 -> {
            custombutton = nullableCustomButtonAdapter.fromJson(reader)
            custombuttonSet = true
        }
        5 -> {
            devicename = nullableStringAdapter.fromJson(reader)
            devicenameSet = true
        }
        6 -> {
            eq = nullableEQAdapter.fromJson(reader)
            eqSet = true
        }
        7 -> {
            passthrough = nullablePassthroughAdapter.fromJson(reader)
            passthroughSet = true
        }
        8 -> {
            previouslypaired = nullableListOfConnectedDeviceAdapter.fromJson(reader)
            previouslypairedSet = true
        }
        9 -> {
            standbytimer = nullableIntAdapter.fromJson(reader)
            standbytimerSet = true
        }
        10 -> {
            voiceprompts = nullableBooleanAdapter.fromJson(reader)
            voicepromptsSet = true
        }
        11 -> {
            renrinex = nullableRenriNexAdapter.fromJson(reader)
            renrinexSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object must be closed before returning, so the reader is left just past it for any
    // caller reading further.
    reader.endObject()
    // Built with the no-argument constructor, so each result.x on the right-hand side below is
    // that constructor's default.
    val result = HeadphoneConfig()
    result.anc = if (ancSet) anc else result.anc
    result.clipsensor = if (clipsensorSet) clipsensor else result.clipsensor
    result.connectionbehaviour = if (connectionbehaviourSet) connectionbehaviour else
        result.connectionbehaviour
    result.connections = if (connectionsSet) connections else result.connections
    result.custombutton = if (custombuttonSet) custombutton else result.custombutton
    result.devicename = if (devicenameSet) devicename else result.devicename
    result.eq = if (eqSet) eq else result.eq
    result.passthrough = if (passthroughSet) passthrough else result.passthrough
    result.previouslypaired = if (previouslypairedSet) previouslypaired else
        result.previouslypaired
    result.standbytimer = if (standbytimerSet) standbytimer else result.standbytimer
    result.voiceprompts = if (voicepromptsSet) voiceprompts else result.voiceprompts
    result.renrinex = if (renrinexSet) renrinex else result.renrinex
    return result
  }

  /**
   * A null HeadphoneConfig is refused outright instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: HeadphoneConfig?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, null or not. Whether a null one shows up in the output depends on
    // the writer's serializeNulls setting.
    writer.name("anc")
    nullableAncAdapter.toJson(writer, value.anc)
    writer.name("clipsensor")
    nullableBooleanAdapter.toJson(writer, value.clipsensor)
    writer.name("connectionbehaviour")
    nullableConnectionBehaviourAdapter.toJson(writer, value.connectionbehaviour)
    writer.name("connections")
    nullableListOfConnectedDeviceAdapter.toJson(writer, value.connections)
    writer.name("custombutton")
    nullableCustomButtonAdapter.toJson(writer, value.custombutton)
    writer.name("devicename")
    nullableStringAdapter.toJson(writer, value.devicename)
    writer.name("eq")
    nullableEQAdapter.toJson(writer, value.eq)
    writer.name("passthrough")
    nullablePassthroughAdapter.toJson(writer, value.passthrough)
    writer.name("previouslypaired")
    nullableListOfConnectedDeviceAdapter.toJson(writer, value.previouslypaired)
    writer.name("standbytimer")
    nullableIntAdapter.toJson(writer, value.standbytimer)
    writer.name("voiceprompts")
    nullableBooleanAdapter.toJson(writer, value.voiceprompts)
    writer.name("renrinex")
    nullableRenriNexAdapter.toJson(writer, value.renrinex)
    // Closes the object opened above. Leaving it out would leave the writer inside an unfinished
    // object.
    writer.endObject()
  }
}
