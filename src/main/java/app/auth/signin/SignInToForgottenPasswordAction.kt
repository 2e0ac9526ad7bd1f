/*
 * Navigation request from sign-in to the forgotten password screen, passing the non-null email
 * under the email key; it carries no inProductOobe flag.
 */
package app.auth.signin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class SignInToForgottenPasswordAction(val email: String) :
    NavDirections {
    override val actionId: Int get() = R.id.signInToForgottenPassword

    override val arguments: Bundle get() =
        Bundle().apply {
            putString("email", this@SignInToForgottenPasswordAction.email)
        }

    override fun toString(): String = "SignInToForgottenPassword(email=$email)"
}
