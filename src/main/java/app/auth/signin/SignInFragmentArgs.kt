/*
 * Reads sign-in screen arguments back from a Bundle, using the email and isInProductOobe keys that
 * the navigation actions write.
 */
package app.auth.signin

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignInFragmentArgs(
    val email: String? = null,
    val inProductOobe: Boolean = false
) : NavArgs {

    override fun toString(): String = "SignInFragmentArgs(email=$email, isInProductOobe=$inProductOobe)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInFragmentArgs {
            bundle.classLoader = SignInFragmentArgs::class.java.classLoader
            // Absent keys fall back to null and false, the same defaults as the constructor.
            return SignInFragmentArgs(
                if (bundle.containsKey("email")) bundle.getString("email") else null,
                if (bundle.containsKey("isInProductOobe")) bundle.getBoolean("isInProductOobe") else false
            )
        }
    }
}
