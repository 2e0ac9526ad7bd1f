/*
 * Holds the app configuration response. Every field is nullable and stays null when the JSON omits
 * it, and customconfig keeps free-form values as a map.
 */
package com.priririx.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * App configuration served by /v1/config.
 */
@JsonClass(generateAdapter = true)
class AppConfig {
    @Json(name = "countrycode") var countrycode: String? = null
    @Json(name = "customconfig") var customconfig: Map<String, Any>? = null
    @Json(name = "loginproviders") var loginproviders: List<LoginProvider>? = null
    @Json(name = "nativelogin") var nativelogin: NativeLoginConfig? = null
    @Json(name = "services") var services: List<ThirdPartyServiceConfig>? = null
}
