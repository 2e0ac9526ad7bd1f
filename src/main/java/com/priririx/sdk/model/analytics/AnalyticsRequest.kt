/*
 * Wraps a batch of analytics events under the events key.
 */
package com.priririx.sdk.model.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AnalyticsRequest(@Json(name = "events") val events: List<Event>)
