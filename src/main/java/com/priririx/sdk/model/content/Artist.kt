/*
 * Describes an artist as a ContentItem subclass with nullable mutable properties. Lists such as
 * genres, links and tags stay null rather than empty when the JSON omits them.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Artist : ContentItem() {
    @Json(name = "artisttype") var artisttype: String? = null
    @Json(name = "biography") var biography: Biography? = null
    /**
     * biogs holds a list of the same Biography type as the single biography field.
     */
    @Json(name = "biogs") var biogs: List<Biography>? = null
    @Json(name = "dateofbirth") var dateofbirth: DateOfBirth? = null
    @Json(name = "empty") var empty: Boolean? = null
    @Json(name = "gender") var gender: String? = null
    @Json(name = "genres") var genres: List<String>? = null
    @Json(name = "id") var id: String? = null
    @Json(name = "links") var links: List<Link>? = null
    @Json(name = "origin") var origin: Origin? = null
    @Json(name = "originname") var originname: String? = null
    /**
     * popularity is Int?, so a missing value stays null rather than 0.
     */
    @Json(name = "popularity") var popularity: Int? = null
    @Json(name = "related") var related: List<RelatedArtists>? = null
    @Json(name = "services") var services: List<ServiceRef>? = null
    @Json(name = "similar") var similar: List<SimilarArtists>? = null
    @Json(name = "tags") var tags: List<Tag>? = null
    @Json(name = "territory") var territory: String? = null
    @Json(name = "various") var various: Boolean? = null
    @Json(name = "yearsactive") var yearsactive: String? = null
}
