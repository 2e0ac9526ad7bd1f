package app.account.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class ProfileToAuthIntro(
    val isInProductOobe: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.profileToAuthIntro

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isInProductOobe", isInProductOobe)
        return result
    }
}
