package app.account.profile

import androidx.navigation.ActionOnlyNavDirections
import com.tortenor.headphones.v2.R

fun ProfileViewModel.doDeleteAccount() {
    analytics.logDefault(analyticsPageId, button = "delete")

    navigation.navigateTo(ActionOnlyNavDirections(R.id.profileToDelete))
}
