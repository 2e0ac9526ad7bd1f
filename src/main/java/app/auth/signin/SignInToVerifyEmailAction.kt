/*
 * Navigation request from sign-in to email verification, sent by the sign-in coroutine for
 * unverified accounts with the email and the inProductOobe flag.
 */
package app.auth.signin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class SignInToVerifyEmailAction(val email: String, val inProductOobe: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.signInToVerifyEmail

    override val arguments: Bundle get() = Bundle().apply {
        putString("email", email)
        putBoolean("isInProductOobe", inProductOobe)
    }

    override fun toString(): String = "SignInToVerifyEmail(email=$email, isInProductOobe=$inProductOobe)"
}
