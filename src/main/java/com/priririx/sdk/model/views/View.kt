/*
 * Property-less type that Moshi maps to JSON with a generated adapter.
 */
package com.priririx.sdk.model.views

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class View
