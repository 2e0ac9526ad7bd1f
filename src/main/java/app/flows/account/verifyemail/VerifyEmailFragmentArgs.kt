/*
 * Builds the verify-email screen's navigation arguments from a Bundle. The email key is required,
 * and fromBundle throws IllegalArgumentException if that key is missing or holds null.
 * isInProductOobe is optional and defaults to false.
 */
package app.flows.account.verifyemail

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerifyEmailFragmentArgs(val email: String, val isInProductOobe: Boolean) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyEmailFragmentArgs {
            val __email : String?
            val __isInProductOobe : Boolean
            // The bundle is given this class's class loader before any value is read from it.
            bundle.classLoader = VerifyEmailFragmentArgs::class.java.classLoader
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("isInProductOobe")) {
                __isInProductOobe = bundle.getBoolean("isInProductOobe")
            } else {
                // A bundle holding only the email still yields valid arguments, with the flag off.
                __isInProductOobe = false
            }
            return VerifyEmailFragmentArgs(__email, __isInProductOobe)
        }
    }

}
