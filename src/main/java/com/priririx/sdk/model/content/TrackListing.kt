/*
 * Names one page of tracks: an ItemListing whose items are Track values.
 */
package com.priririx.sdk.model.content

typealias TrackListing = ItemListing<Track>
