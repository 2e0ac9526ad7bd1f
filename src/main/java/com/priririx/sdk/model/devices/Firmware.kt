/*
 * Models a firmware record decoded from JSON. The "releasenotes" key fills a nested container, and
 * a computed property pulls a single note text out of it.
 */
package com.priririx.sdk.model.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Firmware {
    @Json(name = "version")
    var version: String? = null

    /**
     * Prefers the container's own releasenotes text. It yields null when the container is missing,
     * or when the fallback list is missing or empty.
     */
    val releasenotes: String?
        get() {
            val notesByContainer = allreleasenotes?.releasenotes
            if (notesByContainer != null) return notesByContainer
            // Fall back to the body of the first listed note
            return allreleasenotes?.allreleasenotes?.firstOrNull()?.body
        }

    @Json(name = "downloadurl")
    var downloadurl: String? = null

    @Json(name = "md5")
    var md5: String? = null

    @Json(name = "latest")
    var latest: String? = null

    @Json(name = "region")
    var region: String? = null

    @Json(name = "mandatory")
    var mandatory: Boolean? = null

    @Json(name = "marketingversion")
    var marketingversion: String? = null

    @Json(name = "test")
    var test: Boolean? = null

    @Json(name = "devicetype")
    var devicetype: String? = null

    /**
     * The JSON key releasenotes maps to this container, not to the computed property above.
     */
    @Json(name = "releasenotes")
    var allreleasenotes: FirmwareReleaseNotes? = null
}
