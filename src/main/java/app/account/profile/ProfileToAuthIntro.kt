/*
 * Describes the navigation action to the auth intro screen and puts its isInProductOobe flag,
 * false by default, into the arguments.
 */
package app.account.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class ProfileToAuthIntro(
    val isInProductOobe: Boolean = false
) : NavDirections {
    override val actionId: Int get() = R.id.profileToAuthIntro

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("isInProductOobe", isInProductOobe)
        return result
    }
}
