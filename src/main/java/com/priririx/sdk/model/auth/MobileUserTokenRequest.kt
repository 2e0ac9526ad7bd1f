/*
 * Declares no properties, so it serialises as an empty object.
 */
package com.priririx.sdk.model.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MobileUserTokenRequest
