/*
 * Holds the device records read from a JSON object's "devices" array, defaulting to empty.
 */
package com.priririx.sdk.model.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceList {
    @Json(name = "devices")
    var devices: Array<DeviceDetails> = arrayOf()
}
