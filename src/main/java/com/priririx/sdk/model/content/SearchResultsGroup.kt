/*
 * Holds one page of search results of a single kind, plus the paging numbers needed to decide
 * whether another page exists. Moshi fills it from JSON, or callers build it with the chaining
 * setters and addItemsItem.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
class SearchResultsGroup {
    @Json(name = "items")
    var items: MutableList<SearchResult>? = null
    @Json(name = "total")
    var total: Int? = null
    @Json(name = "startindex")
    var startindex: Int? = null
    @Json(name = "type")
    var type: String? = null
    @Json(name = "name")
    var name: String? = null
    @Json(name = "service")
    var service: String? = null
    @Json(name = "itemsperpage")
    var itemsperpage: Int? = null

    /**
     * Each setter returns this group, so calls can be chained.
     */
    fun items(items: MutableList<SearchResult>?) = apply { this.items = items }
    fun total(total: Int?) = apply { this.total = total }
    fun startindex(startindex: Int?) = apply { this.startindex = startindex }
    fun type(type: String?) = apply { this.type = type }
    fun name(name: String?) = apply { this.name = name }
    fun service(service: String?) = apply { this.service = service }
    fun itemsperpage(itemsperpage: Int?) = apply { this.itemsperpage = itemsperpage }
    /**
     * Creates the list on the first add, so a null items field never throws here.
     */
    fun addItemsItem(itemsItem: SearchResult) = apply {
        if (items == null) {
            items = mutableListOf()
        }
        items?.add(itemsItem)
    }

    // False unless total, startindex and itemsperpage are all known.
    val moreItemsAvailable: Boolean
        get() {
            val total = total ?: return false
            val startindex = startindex ?: return false
            val itemsperpage = itemsperpage ?: return false
            // Example: total 50, startindex 20 and itemsperpage 20 give 50 > 40, so true;
            // startindex 30 gives 50 > 50, so false.
            return total > itemsperpage + startindex
        }
}
