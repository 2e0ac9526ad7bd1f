/*
 * Models a product's settings as nullable properties, so that settings left unset stay null.
 * Nested classes group the related settings. Those nested classes take their values through
 * constructors, so Moshi rejects JSON that lacks one of their non-null parameters.
 */
package com.priririx.sdk.model.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The settings of a product, sent whole when it connects and in part when one of them changes.
 */
@JsonClass(generateAdapter = true)
class HeadphoneConfig {
    @Json(name = "anc") var anc: Anc? = null
    @Json(name = "clipsensor") var clipsensor: Boolean? = null
    @Json(name = "connectionbehaviour") var connectionbehaviour: ConnectionBehaviour? = null
    /**
     * connections and previouslypaired share ConnectedDevice, whose name and address may each be
     * null.
     */
    @Json(name = "connections") var connections: List<ConnectedDevice>? = null
    @Json(name = "custombutton") var custombutton: CustomButton? = null
    @Json(name = "devicename") var devicename: String? = null
    @Json(name = "eq") var eq: EQ? = null
    @Json(name = "passthrough") var passthrough: Passthrough? = null
    @Json(name = "previouslypaired") var previouslypaired: List<ConnectedDevice>? = null
    @Json(name = "standbytimer") var standbytimer: Int? = null
    @Json(name = "voiceprompts") var voiceprompts: Boolean? = null
    @Json(name = "renrinex") var renrinex: RenriNex? = null

    /**
     * enabled is required, and mode is an optional string.
     */
    @JsonClass(generateAdapter = true)
    class Anc(@Json(name = "enabled") val enabled: Boolean, @Json(name = "mode") val mode: String?)

    /**
     * enabled is required, and level may be absent (null).
     */
    @JsonClass(generateAdapter = true)
    class Passthrough(@Json(name = "enabled") val enabled: Boolean, @Json(name = "level") val level: Int?)

    @JsonClass(generateAdapter = true)
    class RenriNex(@Json(name = "enabled") val enabled: Boolean, @Json(name = "sensitivity") val sensitivity: String?)

    @JsonClass(generateAdapter = true)
    class ConnectedDevice(@Json(name = "name") val name: String?, @Json(name = "address") val address: String?)

    @JsonClass(generateAdapter = true)
    class ConnectionBehaviour(
        @Json(name = "behaviour") val behaviour: String,
        @Json(name = "device") val device: ConnectedDevice?
    )

    /**
     * CustomButton and EQ have no properties, so each is written as an empty object.
     */
    @JsonClass(generateAdapter = true)
    class CustomButton

    @JsonClass(generateAdapter = true)
    class EQ
}
