/*
 * Adds the deletion flow to the delete view model. It logs in with the cached user's email and the
 * entered password. Only if that call returns does it launch a second coroutine that deletes the
 * account, signs out, resets the API and navigates to the root. Failures there go to
 * defaultApiExceptionHandler.
 */
package app.account.profile

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.util.logDefault
import com.priririx.sdk.model.analytics.Action
import com.priririx.sdk.model.analytics.EventType
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.launch

suspend fun DeleteAccountViewModel.doDelete() {
        // The password is verified first; the deletion itself runs in its own coroutine afterwards.
        api.getApi().loginUser(userDetails.getUser()!!.email!!, currentPassword.value!!)
                .also {
                    analytics.logDefault(analyticsPageId, subpage = "password-verified")
                    viewModelScope.launch(defaultApiExceptionHandler) {
                        // Set before the request so that a deleteUser failure takes the isDeleting
                        // branch in handleApiError.
                        isDeleting = true
                        api.getApi().deleteUser()
                                .also {
                                    // The account is gone: sign out and clear the local session.
                                    analytics.logDefault(analyticsPageId, subpage = "account-deleted")
                                    analytics.trackEvent("signout") { event ->
                                        event.type = EventType.authevent
                                        event.action = Action.signout
                                        event.result = "success"
                                        event.reason = "account_deletion"
                                    }
                                    api.getApi().logoutUser()
                                    api.reset()
                                }
                        // Reached only when deleteUser, logout and reset all returned without
                        // throwing.
                        navigation.navigateTo(ActionOnlyNavDirections(R.id.deleteAccountToRoot))
                    }
                }
    }
