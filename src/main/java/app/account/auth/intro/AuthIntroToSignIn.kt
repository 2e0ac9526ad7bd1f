/*
 * Navigation action to sign-in that passes an optional email and the product-OOBE flag as bundle
 * arguments.
 */
package app.account.auth.intro

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class AuthIntroToSignIn(
        val email: String? = null,
        val isInProductOobe: Boolean = false
    ) : NavDirections {
    override val arguments: Bundle get() {
        return Bundle().apply {
            // A null email is stored as a null string entry under this key.
            putString("email", email)
            putBoolean("isInProductOobe", isInProductOobe)
        }
    }

    override val actionId: Int get() = R.id.authIntroToSignIn

}
