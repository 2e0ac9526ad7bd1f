/*
 * Navigation request from registration to email verification, built by the register coroutine with
 * the entered email and the inProductOobe flag, both required.
 */
package app.auth.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class RegisterToVerifyEmailAction(val email: String, val inProductOobe: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.registerToVerifyEmail

    /**
     * A new Bundle is made on each read.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("email", email)
        putBoolean("isInProductOobe", inProductOobe)
    }

    override fun toString(): String = "RegisterToVerifyEmail(email=$email, isInProductOobe=$inProductOobe)"
}
