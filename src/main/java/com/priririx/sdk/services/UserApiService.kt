/*
 * Declares a user-facing REST API as a Retrofit service interface: Retrofit generates the
 * implementation at runtime, turns each annotated method into an HTTP request, and converts the
 * response body into the declared model type using the converter configured on the building
 * Retrofit instance. Suspend methods send the request when called from a coroutine and return the
 * converted body directly; a non-2xx status surfaces as an exception rather than a return value.
 * Methods returning Call only build the request, and the caller must execute or enqueue it and
 * inspect the Response status. The interface holds no state, so calls can be made in any order;
 * the base URL comes from the Retrofit instance that creates it.
 */
package com.priririx.sdk.services

import com.priririx.sdk.model.SupportDocumentation
import com.priririx.sdk.model.SupportEmail
import com.priririx.sdk.model.UserImage
import com.priririx.sdk.model.UserInfo
import com.priririx.sdk.model.UserProfile
import com.priririx.sdk.model.UserService
import com.priririx.sdk.model.UserServiceAuthorizeDetails
import com.priririx.sdk.model.UserServiceList
import com.priririx.sdk.model.content.Artist
import com.priririx.sdk.model.content.Genres
import com.priririx.sdk.model.content.Playlist
import com.priririx.sdk.model.content.PlaylistListing
import com.priririx.sdk.model.content.SearchResults
import com.priririx.sdk.model.content.SearchResultsGroup
import com.priririx.sdk.model.content.TopArtists
import com.priririx.sdk.model.content.TopArtistsByGenre
import com.priririx.sdk.model.content.Track
import com.priririx.sdk.model.content.TrackListing
import com.priririx.sdk.model.devices.DeviceDetails
import com.priririx.sdk.model.devices.DeviceList
import com.priririx.sdk.model.devices.Mesh
import com.priririx.sdk.model.devices.MeshNode
import com.priririx.sdk.model.devices.MeshSpace
import com.priririx.sdk.model.devices.PushNotificationRegistration
import com.priririx.sdk.model.playables.CreatePlayableRequest
import com.priririx.sdk.model.playables.Playable
import com.priririx.sdk.model.playables.PlayableTracks
import com.priririx.sdk.model.playables.Playables
import com.priririx.sdk.model.views.View

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths starting with "/" resolve against the host root and drop any path in the base URL, while
 * paths without it, such as "v1/user/profiles", are appended relative to the base URL's path.
 */
interface UserApiService {

    // User profile

    @GET("/v1/user")
    suspend fun getUser(): UserInfo

    /**
     * The whole UserInfo is serialized as the request body, and the returned value is the server's
     * response rather than the object passed in.
     */
    @PUT("/v1/user")
    suspend fun updateUser(@Body userInfo: UserInfo): UserInfo

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and the ResponseBody from a
     * successful response should be closed by the caller to release the connection.
     */
    @DELETE("/v1/user")
    fun deleteUser(): Call<ResponseBody>

    /**
     * A HEAD response has no body, so Retrofit requires the Void type here and the only result is
     * the status code in the Response.
     */
    @HEAD("/v1/user/languagecode")
    fun checkUserLanguageCode(): Call<Void>

    // User image

    @PUT("/v1/user/image")
    suspend fun updateUserImage(@Body image: UserImage): UserImage

    /**
     * Returning Unit means success completes with no value and the response body is discarded; a
     * failure status still throws.
     */
    @DELETE("/v1/user/image")
    suspend fun deleteUserImage()

    // User profiles

    @POST("v1/user/profiles")
    suspend fun updateUserProfile(@Body userProfile: UserProfile): UserProfile

    /**
     * With encoded = true, the id is inserted into the path without percent-encoding, so a value
     * containing "/" would add an extra path segment; callers must encode reserved characters
     * themselves.
     */
    @DELETE("/v1/user/profiles/{profileuserid}")
    fun deleteUserProfileById(@Path("profileuserid", encoded = true) userProfileId: String): Call<ResponseBody>

    /**
     * Returns every profile as a list in one response, with no paging parameters.
     */
    @GET("v1/user/profiles")
    suspend fun getUserProfiles(): List<UserProfile>

    @GET("/v1/user/profiles/{profileuserid}")
    suspend fun getUserProfileById(@Path("profileuserid", encoded = true) userProfileId: String): UserProfile

    /**
     * Combines the encoded path id with a full UserProfile body, and the server's updated profile
     * comes back.
     */
    @PUT("/v1/user/profiles/{profileuserid}")
    suspend fun updateUserProfileById(@Path("profileuserid", encoded = true) userProfileId: String, @Body userProfile: UserProfile): UserProfile



    // User profile images


    @DELETE("/v1/user/profiles/{profileuserid}/image")
    suspend fun deleteUserProfileImage(@Path("profileuserid", encoded = true) userProfileId: String)


    /**
     * Uses the same encoded profile id as the other profile methods, so the same encoding rule
     * applies.
     */
    @PUT("/v1/user/profiles/{profileuserid}/image")
    suspend fun updateUserProfileImage(@Path("profileuserid", encoded = true) userProfileId: String, @Body image: UserImage): UserImage

    // User Config

    @GET("/v1/user/config")
    suspend fun getUserConfig(): Map<String, String>

    /**
     * Sends the entire key/value map in one PUT and returns the map the server reports afterwards.
     */
    @PUT("/v1/user/config")
    suspend fun updateUserConfig(@Body userConfig: Map<String, String>): Map<String, String>

    /**
     * The key goes into the path unencoded, so a key with spaces or "/" must already be
     * percent-encoded by the caller.
     */
    @DELETE("/v1/user/config/{keyToDelete}")
    fun deleteUserConfigByKey(@Path("keyToDelete", encoded = true) keyToDelete: String): Call<ResponseBody>

    /**
     * Even for a single key the result is a map, not a bare string, so callers look the key up in
     * the returned map.
     */
    @GET("/v1/user/config/{key}")
    suspend fun getUserConfigByKey(@Path("key", encoded = true) key: String): Map<String, String>

    /**
     * The key travels in the path while its value travels as a map in the body, so both must be
     * supplied together.
     */
    @PUT("/v1/user/config/{keyToAdd}")
    suspend fun updateUserConfigByKey(@Path("keyToAdd", encoded = true) keyToAdd: String, @Body valueToAdd: Map<String, String>): Map<String, String>


    //user devices

    @GET("/v1/user/devices/")
    suspend fun getUserDevices(@Query("devicetype") deviceTypes: Array<String>?) : @JvmSuppressWildcards DeviceList

    /**
     * Sends a typed DeviceDetails body that may be null and returns nothing on success.
     */
    @PUT("/v1/user/devices/{deviceid}")
    suspend fun registerDevice(@Path("deviceid") deviceid: String, @Body details: DeviceDetails?)

    @PUT("/v1/user/devices/{deviceid}")
    suspend fun registerDevice(@Path("deviceid") deviceid: String, @Body rawDetails: Map<String, @JvmSuppressWildcards Any>)

    //user devices registered as owner

    @GET("/v1/user/devices/owner")
    suspend fun getUserOwnedDevices() : DeviceList

    /**
     * Only the status code answers the check, because a HEAD response has no body.
     */
    @HEAD("/v1/user/devices/owner/{deviceid}")
    fun checkUserOwnedDevice(@Path("deviceid") deviceid: String): Call<Void>

    /**
     * The register flag is always sent, as "true" or "false", because the Boolean parameter is
     * non-null.
     */
    @PUT("/v1/user/devices/owner/{deviceid}")
    fun registerUserOwnedDevice(@Path("deviceid") deviceid: String, @Query("register") register: Boolean): Call<ResponseBody>

    // Device notifications
    @POST("/v1/user/devices/notifications")
    fun registerPushNotificationToken(@Body body: PushNotificationRegistration): Call<ResponseBody>

    /**
     * Without encoded = true, Retrofit percent-encodes deviceid, unlike the profile and config
     * path values above.
     */
    @DELETE("/v1/user/devices/{deviceid}/notifications")
    fun unregisterPushNotificationDevice(@Path("deviceid") deviceid: String): Call<ResponseBody>

    // Supported services

    @GET("v1/user/linkedservices")
    suspend fun getUserServices(@Query("includesort") includeSort: Boolean): UserServiceList

    /**
     * serviceId fills a single path segment directly under /v1/user.
     */
    @GET("/v1/user/{serviceId}")
    suspend fun getUserService(@Path("serviceId") serviceId: String): UserService

    /**
     * Returns the details needed to begin linking the given service.
     */
    @GET("/v1/user/{serviceId}/authorize")
    suspend fun startServiceAuthorization(@Path("serviceId") serviceId: String): UserServiceAuthorizeDetails

    /**
     * When code is null the query parameter is left out entirely rather than sent empty.
     */
    @POST("/v1/user/{serviceId}/token")
    suspend fun obtainServiceToken(@Path("serviceId") serviceId: String, @Query("code") code: String?): UserService

    /**
     * Like the other Call-returning deletes, the request runs only when the caller executes the
     * Call.
     */
    @DELETE("/v1/user/{serviceId}/token")
    fun removeServiceToken(@Path("serviceId") serviceId: String): Call<ResponseBody>

    // Content

    @GET("v1/topartists")
    suspend fun getTopArtists(@Query("fields") fields: List<String>?, @Query("itemsperpage") itemsperpage: Long?): TopArtists

    /**
     * The artist id is percent-encoded into the path.
     */
    @GET("v1/content/artists/{id}")
    suspend fun getArtist(@Path("id") id: String): Artist

    /**
     * Null startindex or itemsperpage are omitted from the query, so the server's defaults apply;
     * type selects the listing, whose result is parsed as PlaylistListing.
     */
    @GET("v1/content/artists/{id}/services/{service}/{type}")
    suspend fun getArtistAlbums(@Path("id") id: String, @Path("service") service: String, @Path("type") type: String,
                                @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): PlaylistListing
    /**
     * Shares the template of the method above with type fixed to "songs", which lets the result be
     * parsed as a TrackListing instead.
     */
    @GET("v1/content/artists/{id}/services/{service}/songs")
    suspend fun getArtistSongs(@Path("id") id: String, @Path("service") service: String,
                               @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): TrackListing

    /**
     * Pages through an album's tracks by service and reference, with the same optional paging
     * parameters.
     */
    @GET("v1/content/album/{service}/{ref}/songs")
    suspend fun getAlbumTracks(@Path("service") service: String, @Path("ref") ref: String,
                               @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): TrackListing

    /**
     * Same shape as the album call, but under the playlist path.
     */
    @GET("v1/content/playlist/{service}/{ref}/songs")
    suspend fun getPlaylistTracks(@Path("service") service: String, @Path("ref") ref: String,
                                  @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): TrackListing

    /**
     * Both paging parameters are optional and omitted when null.
     */
    @GET("v1/genres")
    suspend fun getGenres(@Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): Genres

    /**
     * Each genre element becomes its own repeated genre parameter, e.g. ["rock","jazz"] gives
     * genre=rock&genre=jazz; an empty list sends no genre at all.
     */
    @GET("v1/genres/topartists")
    suspend fun getTopArtistsForGenre(@Query("genre") genre: List<String>, @Query("fields") fields: List<String>?,
                                      @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): TopArtistsByGenre

    // Playables
    @GET("/v1/user/playables/")
    suspend fun getUserPlayables(@Query("playabletype") type: String?, @Query("service") service: String?, @Query("deviceid") deviceId: String?,
                         @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): Playables

    /**
     * Fetches a single playable by id under the user path.
     */
    @GET("/v1/user/playables/{id}")
    suspend fun getUserPlayable(@Path("id") id: String): Playable

    /**
     * Returns a page of a playable's items; null paging values are omitted.
     */
    @GET("/v1/user/playables/{id}/items")
    suspend fun getUserPlayableItems(@Path("id") id: String,
                             @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): PlayableTracks

    /**
     * Unlike the user-scoped calls this path has no /user segment; streamurls is sent only when
     * non-null.
     */
    @GET("/v1/playables/{id}")
    suspend fun getPlayableTracks(@Path("id") id: String, @Query("streamurls") streamurls: Boolean?,
                          @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): PlayableTracks

    /**
     * The request body is declared nullable.
     */
    @POST("/v1/user/playables")
    suspend fun createPlayable(@Body createPlayableRequest: CreatePlayableRequest?): Playable

    /**
     * Deletion result is read from the Response of the executed Call.
     */
    @DELETE("/v1/user/playables/{id}")
    fun deletePlayable(@Path("id") id: String): Call<ResponseBody>

    /**
     * currentIndex is a non-null Int, so it is always sent alongside turning shuffle on.
     */
    @PUT("/v1/user/playables/{id}/shuffle")
    fun enableShuffle(@Path("id") id: String, @Query("currentindex") currentIndex: Int): Call<ResponseBody>

    /**
     * Turning shuffle off also always sends the current index, through the same path as enabling
     * it.
     */
    @DELETE("/v1/user/playables/{id}/shuffle")
    fun disableShuffle(@Path("id") id: String, @Query("currentindex") currentIndex: Int): Call<ResponseBody>

    /**
     * Sends a TrackListing of tracks in the body and receives a TrackListing back for the given
     * service.
     */
    @POST("/v1/playables/{id}/streamurls/{service}")
    suspend fun refreshStreamUrls(@Path("id") id: String, @Path("service") service: String, @Body trackids: TrackListing?): TrackListing


    // Space/Mesh

    @PUT("/v1/user/mesh")
    suspend fun updateMesh(@Body mesh: Mesh)

    /**
     * Returns a Call, so the update is sent only when the caller executes it.
     */
    @PUT("/v1/user/spaces/{id}")
    fun updateSpace(@Path("id") id: String, @Body space: MeshSpace): Call<ResponseBody>

    /**
     * Suspends until the space is removed; the response body is discarded.
     */
    @DELETE("/v1/user/spaces/{id}")
    suspend fun removeSpace(@Path("id") id: String)

    /**
     * Both the space id and node id are path segments, and the full MeshNode is the body.
     */
    @PUT("/v1/user/spaces/{spaceid}/devices/{nodeid}")
    fun updateNode(@Path("spaceid") spaceid: String, @Path("nodeid") nodeid: String, @Body node: MeshNode): Call<ResponseBody>

    /**
     * Removal of a node is addressed by the same two path ids as the update.
     */
    @DELETE("/v1/user/spaces/{spaceid}/devices/{nodeid}")
    suspend fun removeNode(@Path("spaceid") spaceid: String, @Path("nodeid") nodeid: String)

    // Views
    @GET("v1/user/views/{name}")
    suspend fun getView(@Path("name") name: String,
                        @Query("id") id: String?, @Query("ref") ref: String?, @Query("service") service: String?,
                        @Query("itemsperpage") itemsperpage: Long?): View

    // Search
    @GET("v1/content")
    suspend fun search(@Query("q") q: String, @Query("itemsperpage") itemsperpage: Long?, @Query("type") type: List<String>?,
                       @Query("service") service: List<String>?): SearchResults

    /**
     * q may be null and is then omitted; each id in the list becomes a repeated id parameter.
     */
    @GET("v1/content/artist")
    suspend fun searchArtist(@Query("q") q: String?, @Query("id") id: List<String>?,
                             @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): SearchResultsGroup

    /**
     * type and service are path segments and must be non-null, while the query and paging values
     * are optional.
     */
    @GET("v1/content/{type}/{service}")
    suspend fun searchByTypeService(@Path("type") type: String, @Path("service") service: String,
                                    @Query("q") q: String?, @Query("startindex") startindex: Long?,
                                    @Query("itemsperpage") itemsperpage: Long?): SearchResultsGroup

    // Browse
    @GET("v1/browse/{service}")
    suspend fun browseService(@Path("service") service: String, @Query("parent") parent: String?,
                              @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?,
                              @Query("childitems") childItems: Long?): SearchResultsGroup

    /**
     * The parameters are listed as ref then service, the reverse of the path order; Retrofit binds
     * them by name, so the URL is still built correctly.
     */
    @GET("v1/content/artist/{service}/{ref}")
    suspend fun getArtistByRef(@Path("ref") ref: String, @Path("service") service: String): Artist

    /**
     * itemtype selects which child items to list, and the result is a generic SearchResultsGroup.
     */
    @GET("v1/content/artist/{service}/{ref}/{itemtype}")
    suspend fun getArtistItemsByRef(@Path("service") service: String, @Path("ref") ref: String,
                                    @Path("itemtype") itemtype: String,
                                    @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): SearchResultsGroup

    /**
     * The literal "songs" segment matches the template above with itemtype set to "songs", but its
     * result is parsed as a TrackListing.
     */
    @GET("v1/content/artist/{service}/{ref}/songs")
    suspend fun getArtistSongsByRef(@Path("service") service: String, @Path("ref") ref: String,
                                    @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): TrackListing

    /**
     * Uses the same URL template as the itemtype variant, but parses the result as a
     * PlaylistListing.
     */
    @GET("v1/content/artist/{service}/{ref}/{type}")
    suspend fun getArtistAlbumsByRef(@Path("service") service: String, @Path("ref") ref: String,
                                     @Path("type") type: String,
                                     @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): PlaylistListing

    // Content: Service specific endpoints

    @GET("/v1/content/{type}/{service}/{ref}")
    suspend fun getServiceItem(@Path("type") type: String, @Path("ref") ref: String, @Path("service") service: String): ResponseBody

    /**
     * The raw ResponseBody is returned unparsed, so the caller must read and close it.
     */
    @GET("/v1/content/{type}/{service}/{ref}/{itemtype}")
    suspend fun getServiceItemsByParent(@Path("type") type: String, @Path("service") service: String, @Path("ref") ref: String,
                                        @Path("itemtype") itemtype: String, @Query("startindex") startindex: Long?,
                                        @Query("itemsperpage") itemsperpage: Long?): ResponseBody

    /**
     * Songs under a parent are returned typed as a TrackListing rather than raw.
     */
    @GET("/v1/content/{type}/{service}/{ref}/songs")
    suspend fun getSongsByParent(@Path("type") type: String, @Path("service") service: String, @Path("ref") ref: String,
                                 @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): TrackListing

    /**
     * Paging parameters are accepted, but the result is a single Track.
     */
    @GET("/v1/content/song/{service}/{ref}")
    suspend fun getServiceSong(@Path("ref") ref: String, @Path("service") service: String,
                               @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): Track

    /**
     * Shares the path of getServiceItem but adds optional paging and parses the result as a
     * Playlist.
     */
    @GET("/v1/content/{type}/{service}/{ref}")
    suspend fun getServicePlaylist(@Path("type") type: String, @Path("ref") ref: String, @Path("service") service: String,
                                   @Query("startindex") startindex: Long?, @Query("itemsperpage") itemsperpage: Long?): Playlist

    // Support

    @GET("/v1/support")
    suspend fun getSupportDocumentation(@Query("lang") lang: String): SupportDocumentation

    /**
     * The SupportEmail is sent as the body; success returns nothing and failure throws.
     */
    @POST("/v1/support/contact")
    suspend fun sendSupportEmail(@Body supportEmail: SupportEmail)

}
