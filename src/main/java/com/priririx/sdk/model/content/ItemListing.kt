package com.priririx.sdk.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of a listing: [items] from [startindex], [itemsperpage] at most, of [total].
 */
@JsonClass(generateAdapter = true)
class ItemListing<T> {
    /**
     * Any of these may be null. For example, startindex 20 with itemsperpage 10 covers positions
     * 20 to 29 of total.
     */
    @Json(name = "items") var items: List<T>? = null
    @Json(name = "itemsperpage") var itemsperpage: Int? = null
    @Json(name = "startindex") var startindex: Int? = null
    @Json(name = "total") var total: Int? = null
    @Json(name = "type") var type: String? = null
}
