/*
 * Holds disliked items decoded by a Moshi-generated adapter, with one nullable array per JSON key.
 * A key missing from the payload leaves its field null, so callers must check each array before
 * reading it.
 */
package com.priririx.sdk.model.taste

import com.priririx.sdk.model.content.Artist
import com.priririx.sdk.model.content.InternetRadio
import com.priririx.sdk.model.content.Playlist
import com.priririx.sdk.model.content.Podcast
import com.priririx.sdk.model.content.PodcastEpisode
import com.priririx.sdk.model.content.Track

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Disliked content, grouped by content type.
 */
@JsonClass(generateAdapter = true)
class Dislike {
    /**
     * Album entries are decoded with the Playlist model, the same type the playlist key uses
     * below.
     */
    @Json(name = "album") var albums: Array<Playlist>? = null
    @Json(name = "artist") var artists: Array<Artist>? = null
    @Json(name = "internetradio") var internetRadio: Array<InternetRadio>? = null
    @Json(name = "playlist") var playlists: Array<Playlist>? = null
    @Json(name = "podcastepisode") var podcastepisodes: Array<PodcastEpisode>? = null
    @Json(name = "podcast") var podcasts: Array<Podcast>? = null
    @Json(name = "song") var songs: Array<Track>? = null
}
