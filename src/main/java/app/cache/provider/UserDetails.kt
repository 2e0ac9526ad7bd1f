/*
 * Declares a holder for the signed-in user's profile, with suspending calls that reach the server
 * and plain getters for cached values.
 */
package app.cache.provider

import app.core.viewmodel.OneShotFlag
import com.priririx.sdk.model.UserInfo

interface UserDetails {

    suspend fun refresh(): UserInfo?
    fun getUser(): UserInfo?
    suspend fun updateName(firstName:String?, lastName:String?)

    suspend fun updateCrm(crmNewsletter: Boolean)

    suspend fun checkUserLanguageCode()

    fun getState(): OneShotFlag?

    fun isVerified():Boolean
}
