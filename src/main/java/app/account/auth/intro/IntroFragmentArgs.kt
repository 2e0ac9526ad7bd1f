/*
 * Reads the intro screen's arguments from a bundle. If the key is missing, the product-OOBE flag
 * defaults to false.
 */
package app.account.auth.intro

import android.os.Bundle
import androidx.navigation.NavArgs

data class IntroFragmentArgs(
    val isInProductOobe : Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) : IntroFragmentArgs {
            // Points the bundle at this class's loader before any value is read.
            bundle.classLoader = IntroFragmentArgs::class.java.classLoader
            return  IntroFragmentArgs(
                    if( bundle.containsKey("isInProductOobe") ) bundle.getBoolean("isInProductOobe") else false
            )
        }
    }
}
