package com.priririx.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Playback Requirements.
 *
 * This object details what a user must have to play an item.
 */
@Suppress("unused")
@JsonClass(generateAdapter = true)
class PlaybackRequirements {

  /** The account that is required to play the object. */
  @Json(name = "account")
  var account: String? = null
  /** Whether an analytics event should be sent. */
  @Json(name = "sendanalytics")
  var isSendanalytics: Boolean? = null
  /** The custom launcher required to play the object. */
  @Json(name = "launcher")
  var launcher: String? = null
  /** The custom requirements to play the object. */
  @Json(name = "requires")
  var requires: String? = null
  /**
   * This is a nullable count, not a flag like its neighbours, and null means it was absent or
   * null. Unlike these nullable fields, subscription and platform are non-null and default to
   * empty arrays when missing.
   */
  @Json(name = "sendcontinuationevent")
  var sendcontinuationevent: Int? = null
  /** Whether a media event should be sent. */
  @Json(name = "sendmediaevents")
  var sendmediaevents: Boolean? = null
  /** Time limited. */
  @Json(name = "timelimited")
  var timelimited: Long? = null
  /** Subscriptions required to play the object. */
  @Json(name = "subscription")
  var subscription: Array<String> = arrayOf()
  /** Platform that the object is compatible with. */
  @Json(name = "platform")
  var platform: Array<String> = arrayOf()
}
