/*
 * Parses a navigation Bundle into typed arguments holding one required, non-null email string.
 */
package app.forgottenpassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgottenPasswordFragmentArgs(
  val email: String) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ForgottenPasswordFragmentArgs {
      return ForgottenPasswordFragmentArgs(bundle.let {
        it.setClassLoader(ForgottenPasswordFragmentArgs::class.java.classLoader)
        // A missing key and a present-but-null value fail separately, each with
        // IllegalArgumentException; an empty string passes.
        if (!it.containsKey("email"))
          throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
        it.getString("email") ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
      })
    }
  }
}
