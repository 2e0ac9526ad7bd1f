package com.priririx.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A service linked to the user; the id is the key it is listed under.
 */
@JsonClass(generateAdapter = true)
class UserService {
    /**
     * Null when the object has no "id".
     */
    @Json(name = "id") var id: String? = null
}
