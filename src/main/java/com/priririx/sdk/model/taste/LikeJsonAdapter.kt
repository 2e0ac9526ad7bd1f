/*
 * Converts a Like to and from Moshi JSON with seven nullable content arrays, keyed by singular
 * names such as "song" for songs. fromJson matches each key against options by index and hands the
 * value to a per-type array adapter built once from the supplied Moshi. It records for each field
 * whether the key appeared, so absent keys leave Like's own defaults in place. toJson writes the
 * same seven names in a fixed order through the same adapters.
 */
package com.priririx.sdk.model.taste

import com.priririx.sdk.model.content.Artist
import com.priririx.sdk.model.content.InternetRadio
import com.priririx.sdk.model.content.Playlist
import com.priririx.sdk.model.content.Podcast
import com.priririx.sdk.model.content.PodcastEpisode
import com.priririx.sdk.model.content.Track
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JSON adapter for [Like].
 */
class LikeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Like>() {

    // JSON field names, indexed as matched in fromJson
    private val options = JsonReader.Options.of("album", "artist", "internetradio", "playlist",
        "podcastepisode", "podcast", "song")!!

    /**
     * Album entries are decoded as Playlist objects, and this adapter also serves the "playlist"
     * key. The last argument names the field in Moshi's lookup error messages.
     */
    private val nullableArrayOfPlaylistAdapter = moshi.adapter<Array<Playlist>>(
        Types.arrayOf(Playlist::class.java), emptySet(), "albums")
    private val nullableArrayOfArtistAdapter = moshi.adapter<Array<Artist>>(
        Types.arrayOf(Artist::class.java), emptySet(), "artists")
    private val nullableArrayOfInternetRadioAdapter = moshi.adapter<Array<InternetRadio>>(
        Types.arrayOf(InternetRadio::class.java), emptySet(), "internetRadio")
    private val nullableArrayOfPodcastEpisodeAdapter = moshi.adapter<Array<PodcastEpisode>>(
        Types.arrayOf(PodcastEpisode::class.java), emptySet(), "podcastepisodes")
    private val nullableArrayOfPodcastAdapter = moshi.adapter<Array<Podcast>>(
        Types.arrayOf(Podcast::class.java), emptySet(), "podcasts")
    private val nullableArrayOfTrackAdapter = moshi.adapter<Array<Track>>(
        Types.arrayOf(Track::class.java), emptySet(), "songs")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Like)"
    }

    override fun fromJson(reader: JsonReader): Like {
        // Each flag tells a key that was absent (0) from one present with a null value (1), since
        // both leave the local array null.
        var albumsSet = 0
        var albums: Array<Playlist>? = null
        var artistsSet = 0
        var artists: Array<Artist>? = null
        var internetRadioSet = 0
        var internetRadio: Array<InternetRadio>? = null
        var playlistsSet = 0
        var playlists: Array<Playlist>? = null
        var podcastepisodesSet = 0
        var podcastepisodes: Array<PodcastEpisode>? = null
        var podcastsSet = 0
        var podcasts: Array<Podcast>? = null
        var songsSet = 0
        var songs: Array<Track>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options, so 0 is "album" and 6 is "song"; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    albums = nullableArrayOfPlaylistAdapter.fromJson(reader)
                    albumsSet = 1
                }
                1 -> {
                    artists = nullableArrayOfArtistAdapter.fromJson(reader)
                    artistsSet = 1
                }
                2 -> {
                    internetRadio = nullableArrayOfInternetRadioAdapter.fromJson(reader)
                    internetRadioSet = 1
                }
                3 -> {
                    playlists = nullableArrayOfPlaylistAdapter.fromJson(reader)
                    playlistsSet = 1
                }
                4 -> {
                    podcastepisodes = nullableArrayOfPodcastEpisodeAdapter.fromJson(reader)
                    podcastepisodesSet = 1
                }
                5 -> {
                    podcasts = nullableArrayOfPodcastAdapter.fromJson(reader)
                    podcastsSet = 1
                }
                6 -> {
                    songs = nullableArrayOfTrackAdapter.fromJson(reader)
                    songsSet = 1
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Builds from the no-arg constructor, so Like must supply a default for every property.
        return Like().apply {
            // Example: {} keeps the constructor's albums, while {"album": null} sets albums to
            // null.
            this.albums = if (albumsSet == 0) this.albums else albums
            this.artists = if (artistsSet == 0) this.artists else artists
            this.internetRadio = if (internetRadioSet == 0) this.internetRadio else internetRadio
            this.playlists = if (playlistsSet == 0) this.playlists else playlists
            this.podcastepisodes = if (podcastepisodesSet == 0) this.podcastepisodes else podcastepisodes
            this.podcasts = if (podcastsSet == 0) this.podcasts else podcasts
            this.songs = if (songsSet == 0) this.songs else songs
        }
    }

    /**
     * Every key is written in the fixed order, and null arrays are passed to the array adapters
     * too.
     */
    override fun toJson(writer: JsonWriter, value: Like?) {
        if (value == null) {
            // Callers that need null handled wrap this adapter with nullSafe(), which deals with
            // null before reaching here.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("album")
        nullableArrayOfPlaylistAdapter.toJson(writer, value.albums)
        writer.name("artist")
        nullableArrayOfArtistAdapter.toJson(writer, value.artists)
        writer.name("internetradio")
        nullableArrayOfInternetRadioAdapter.toJson(writer, value.internetRadio)
        writer.name("playlist")
        nullableArrayOfPlaylistAdapter.toJson(writer, value.playlists)
        writer.name("podcastepisode")
        nullableArrayOfPodcastEpisodeAdapter.toJson(writer, value.podcastepisodes)
        writer.name("podcast")
        nullableArrayOfPodcastAdapter.toJson(writer, value.podcasts)
        writer.name("song")
        nullableArrayOfTrackAdapter.toJson(writer, value.songs)
        writer.endObject()
    }
}
