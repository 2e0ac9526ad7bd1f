/*
 * Navigation request from registration to sign-in; email may be null and both arguments have
 * defaults, so it can be built with no values at all.
 */
package app.auth.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class RegisterToSignInAction(val email: String?=null, val inProductOobe:Boolean=false) :
    NavDirections {
    override val actionId: Int get() = R.id.registerToSignIn

    override val arguments: Bundle get() =
        Bundle().apply {
            // These key names match the ones SignInFragmentArgs.fromBundle reads.
            putString("email", this@RegisterToSignInAction.email)
            putBoolean("isInProductOobe", this@RegisterToSignInAction.inProductOobe)
        }

    override fun toString(): String = "RegisterToSignIn(email=$email, isInProductOobe=$inProductOobe)"
}
