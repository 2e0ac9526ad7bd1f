/*
 * Names one page of playlists: an ItemListing whose items are Playlist values.
 */
package com.priririx.sdk.model.content

typealias PlaylistListing = ItemListing<Playlist>
