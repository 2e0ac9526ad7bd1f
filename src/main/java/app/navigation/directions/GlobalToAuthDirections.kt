package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class GlobalToAuthDirections(val inProductOobe : Boolean = false) : NavDirections {
    override fun getActionId(): Int = R.id.globalToAuthFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putBoolean("isInProductOobe", inProductOobe)
    }

    override fun toString(): String = "GlobalToAuthFragment(isInProductOobe=$inProductOobe)"
}
