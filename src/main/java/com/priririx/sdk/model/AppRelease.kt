/*
 * Holds the release details that the cloud returns as mutable nullable properties, which the
 * generated Moshi adapter fills, so any key the response leaves out stays null.
 */
package com.priririx.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The latest release of the app for a platform and region.
 */
@JsonClass(generateAdapter = true)
class AppRelease {
    @Json(name = "altapp") var altapp: String? = null
    @Json(name = "appstore") var appstore: String? = null
    @Json(name = "appstorelink") var appstorelink: String? = null
    @Json(name = "deviceid") var deviceid: String? = null
    @Json(name = "devicemanufacturer") var devicemanufacturer: String? = null
    @Json(name = "devicename") var devicename: String? = null
    @Json(name = "downloadurl") var downloadurl: String? = null
    @Json(name = "latest") var latest: String? = null
    /**
     * Boolean? keeps an absent flag (null) apart from an explicit false.
     */
    @Json(name = "mandatory") var mandatory: Boolean? = null
    @Json(name = "md5") var md5: String? = null
    @Json(name = "packagename") var packagename: String? = null
    @Json(name = "platform") var platform: String? = null
    @Json(name = "platformversion") var platformversion: String? = null
    @Json(name = "region") var region: String? = null
    /**
     * The property name differs from its JSON key: the value under created is read into registered
     * and is written back under created.
     */
    @Json(name = "created") var registered: Date? = null
    @Json(name = "releasenotes") var releasenotes: String? = null
    @Json(name = "updated") var updated: Date? = null
    @Json(name = "upgrade") var upgrade: Boolean? = null
    @Json(name = "version") var version: String? = null
}
