/*
 * Describes navigation to the auth screen, carrying the in-product OOBE flag as the boolean
 * argument "isInProductOobe", which is false by default.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class GlobalToAuthDirections(val inProductOobe : Boolean = false) : NavDirections {
    override val actionId: Int get() = R.id.globalToAuthFragment

    /**
     * A fresh Bundle is built on each read.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putBoolean("isInProductOobe", inProductOobe)
    }

    override fun toString(): String = "GlobalToAuthFragment(isInProductOobe=$inProductOobe)"
}
