/*
 * Logs a delete action for the profile page, then navigates to the delete-account destination.
 */
package app.account.profile

import androidx.navigation.ActionOnlyNavDirections
import app.util.logDefault
import com.tortenor.headphones.v2.R

fun ProfileViewModel.doDeleteAccount() {
    analytics.logDefault(analyticsPageId, action = "delete")

    navigation.navigateTo(ActionOnlyNavDirections(R.id.profileToDelete))
}
