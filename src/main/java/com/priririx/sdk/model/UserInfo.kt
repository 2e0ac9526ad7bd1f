package com.priririx.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
* User info
*
* @property currentpassword Current password
* @property newpassword New password
* @property crmpushallowed true when receiving push messages
* @property config JSON config object
* @property lastname User last name
* @property linkedservices List of linked services
*/

@JsonClass(generateAdapter = true)
class UserInfo {

    /**
     * Every field defaults to null, and Moshi leaves null fields out of the written JSON unless
     * serializeNulls is set, so an object with only newpassword filled sends just that one key.
     */
    @Json(name ="currentpassword")
    var currentpassword: String? = null

    @Json(name ="newpassword")
    var newpassword: String? = null

    @Json(name ="crmpushallowed")
    var crmpushallowed: Boolean? = null

    /**
     * Moshi reads JSON numbers held in an Any value as Double, so {"n": 3} comes back as 3.0.
     */
    @Json(name ="config")
    var config: Map<String, Any>? = null

    @Json(name ="lastname")
    var lastname: String? = null

    @Json(name ="locationallowed")
    var locationallowed: Boolean? = null

    @Json(name ="crmnewsletter")
    var crmnewsletter: Boolean? = null

    @Json(name ="email")
    var email: String? = null

    @Json(name ="languagecode")
    var languagecode: String? = null

    @Json(name ="crmnewproducts")
    var crmnewproducts: Boolean? = null

    @Json(name ="linkedservices")
    var linkedservices: List<String>? = null

    @Json(name ="firstname")
    var firstname: String? = null

    @Json(name ="contactemail")
    var contactemail: String? = null

    @Json(name ="countrycode")
    var countrycode: String? = null

    @Json(name ="updated")
    var updated: String? = null

    @Json(name ="mobilenumber")
    var mobilenumber: String? = null

    @Json(name ="crmnewfeatures")
    var crmnewfeatures: Boolean? = null

    @Json(name ="imageuri")
    var imageuri: String? = null

    @Json(name ="userid")
    var userid: String? = null

    @Json(name ="verified")
    var verified: Boolean? = null

}
