/*
 * Navigation action to the register screen that passes the product-OOBE flag as a bundle argument.
 */
package app.account.auth.intro

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class AuthIntroToRegister(
        val isInProductOobe: Boolean = false
    ) : NavDirections {
    /**
     * Builds a new Bundle on every read, so no caller shares one instance.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
            putBoolean( "isInProductOobe", isInProductOobe )
        }
    }

    override val actionId: Int get() {
        return R.id.authIntroToRegister
    }

}
