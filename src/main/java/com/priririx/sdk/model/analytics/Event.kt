/*
 * Collects one analytics record as mutable nullable properties, which a caller fills one by one
 * before adding the record to an AnalyticsRequest. type, action and connection are enums, and
 * config nests a HeadphoneConfig.
 */
package com.priririx.sdk.model.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * One analytics event, posted in batches to /v1/events.
 */
@JsonClass(generateAdapter = true)
class Event {
    @Json(name = "type") var type: EventType? = null
    @Json(name = "action") var action: Action? = null
    @Json(name = "sessionid") var sessionid: String? = null
    @Json(name = "sequencenumber") var sequencenumber: Long? = null
    /**
     * Moshi has no built-in Date adapter, so the Moshi instance that serialises events must have
     * one registered.
     */
    @Json(name = "localtime") var localtime: Date? = null
    @Json(name = "client") var client: String? = null
    @Json(name = "clientversion") var clientversion: String? = null
    @Json(name = "platform") var platform: String? = null
    @Json(name = "platformversion") var platformversion: String? = null
    @Json(name = "devicename") var devicename: String? = null
    @Json(name = "devicemanufacturer") var devicemanufacturer: String? = null
    @Json(name = "connection") var connection: Connection? = null
    @Json(name = "startup") var startup: Boolean? = null
    @Json(name = "config") var config: HeadphoneConfig? = null
    @Json(name = "product") var product: String? = null
    @Json(name = "serial") var serial: String? = null
    @Json(name = "sourcepage") var sourcepage: String? = null
    @Json(name = "sourcesubpage") var sourcesubpage: String? = null
    @Json(name = "sourcecontrol") var sourcecontrol: String? = null
    @Json(name = "sourcetag") var sourcetag: String? = null
    @Json(name = "result") var result: String? = null
    @Json(name = "reason") var reason: String? = null
}
