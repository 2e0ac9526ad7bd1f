/*
 * Caches the signed-in user's profile from the cloud API and sends partial updates back. refresh
 * fills the cache and the verified flag when a user is logged in. updateName and updateCrm each
 * send a UserInfo with only their own fields set and store the server's reply. Only updateName
 * also replaces the flag returned by getState. checkUserLanguageCode sends the device locale only
 * when the server reports a mismatch, and it ignores errors.
 */
package app.cache.provider

import app.core.viewmodel.OneShotFlag
import com.priririx.sdk.model.UserInfo

class UserDetailsImpl(private val api:CloudApiHolder, private val deviceInfo: DeviceInfo) : UserDetails {
    override fun getState(): OneShotFlag? {
        return state
    }

    private var userInfo: UserInfo? = null

    private var state: OneShotFlag? = null
    private var verified:Boolean = false

    override suspend fun updateName(firstName: String?, lastName: String?) {
        // Other profile fields stay unset in the request, and errors from updateUser reach the
        // caller.
        val json = UserInfo()
        json.firstname = firstName
        json.lastname = lastName
        userInfo = api.getApi().updateUser(json)
        state = OneShotFlag()
    }

    override suspend fun refresh(): UserInfo? {
        // When no one is logged in, the cached user and the verified flag keep their previous
        // values.
        if (!api.getApi().isUserLoggedIn()) return null
        val info = api.getApi().getUser()
        userInfo = info
        // A null verified counts as false.
        verified = info.verified == true
        return info
    }

    override fun getUser() = userInfo

    override fun isVerified() = verified

    override suspend fun checkUserLanguageCode() {

        if (!api.getApi().isUserLoggedIn()) return

        try {
            // A true result means the code already matches, so nothing is sent.
            if (api.getApi().checkUserLanguageCode()) return
        } catch (e: Exception){
            return
        }

        // language code doesn't match: send the device locale
        val deviceLanguage = deviceInfo.getLocale()

        if(deviceLanguage != null) {
            val userInfo = UserInfo()
            userInfo.languagecode = deviceLanguage
            try {
                api.getApi().updateUser(userInfo)
            } catch (e: Exception) {
                // failures are ignored
            }
        }

    }

    override suspend fun updateCrm(crmNewsletter: Boolean) {
        val json = UserInfo()
        json.crmnewsletter = crmNewsletter
        // Unlike updateName, this leaves the state flag as it was.
        userInfo = api.getApi().updateUser(json)
    }
}
