package app.account.profile

import com.tortenor.headphones.v2.R
import app.settings.alert.AlertResult
import app.util.logDefault

//------------------------------------------------------------------------------
// Sign the user out
suspend fun ProfileViewModel.signOut() {
    // Log the action
    analytics.logDefault(analyticsPageId, action = "signout")

    // Show an alert to confirm
    val result = showAlert(
        resolveString(R.string.settings_account_signout_confirm_title),
        resolveString(R.string.settings_account_signout_confirm_body),
        resolveString(R.string.settings_account_signout_button),
        resolveString(R.string.general_button_cancel),
        analyticsLabel = "dialog.signout_confirm")

    // Check it was the primary button that was clicked
    if (result != AlertResult.PrimaryClicked) {
        // Any result other than the primary button leaves the user signed in. The signout event,
        // logout request, API reset and navigation all happen only after confirmation.
        return
    }

    // Log the signout event
    analytics.trackEvent("signout", SignOutEventSetter)

    // Send the signout request
    api.getApi().logoutUser()

    // Reset the API
    api.reset()

    // We've signed out, navigate back to the auth intro page
    navigation.navigateTo(ProfileToAuthIntro(false))
}
//------------------------------------------------------------------------------
