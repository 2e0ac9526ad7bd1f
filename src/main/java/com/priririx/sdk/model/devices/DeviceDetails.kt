/*
 * Maps the cloud's record of one device through a generated Moshi adapter. Every field is nullable
 * and stays null when its JSON key is absent, so callers must expect any subset of them.
 */
package com.priririx.sdk.model.devices

import com.priririx.sdk.model.Location
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A device as the cloud knows it.
 */
@JsonClass(generateAdapter = true)
class DeviceDetails {
    @Json(name = "appstore") var appstore: String? = null
    @Json(name = "clientversion") var clientversion: String? = null
    @Json(name = "countrycode") var countrycode: String? = null
    @Json(name = "currentowner") var currentowner: String? = null
    @Json(name = "deviceid") var deviceid: String? = null
    @Json(name = "devicemanufacturer") var devicemanufacturer: String? = null
    @Json(name = "devicename") var devicename: String? = null
    @Json(name = "devicetype") var devicetype: String? = null
    @Json(name = "friendlyname") var friendlyname: String? = null
    /**
     * This Locale is the property-less model of this package, not java.util.Locale, since no
     * import overrides it.
     */
    @Json(name = "locale") var locale: Locale? = null
    @Json(name = "location") var location: Location? = null
    @Json(name = "platform") var platform: String? = null
    @Json(name = "platformversion") var platformversion: String? = null
    @Json(name = "preferredlanguages") var preferredlanguages: Array<String>? = null
    /**
     * registered and updated are java.util.Date values, which Moshi can read only when a Date
     * adapter is registered on its instance.
     */
    @Json(name = "registered") var registered: Date? = null
    @Json(name = "serial") var serial: String? = null
    @Json(name = "updated") var updated: Date? = null
}
