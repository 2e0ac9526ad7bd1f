/*
 * A class without properties; it reads and writes as an empty object.
 */
package com.priririx.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SupportEmail
