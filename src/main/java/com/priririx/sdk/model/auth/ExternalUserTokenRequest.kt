/*
 * Token request body for an external user. grant_type is preset to external, the other fields come
 * from the constructor, and countrycode is optional.
 */
package com.priririx.sdk.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExternalUserTokenRequest(
    @Json(name = "deviceid") val deviceid: String,
    @Json(name = "externaluserid") val externaluserid: String,
    @Json(name = "scope") val scope: String,
    @Json(name = "countrycode") val countrycode: String?
) {
    @Json(name = "grant_type") var grant_type: String = "external"
}
