package com.priririx.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where the calling address is, from /v1/ipmap.
 */
@JsonClass(generateAdapter = true)
class IpLookup {
    /**
     * Null when the answer carries no countrycode.
     */
    @Json(name = "countrycode") var countrycode: String? = null
}
