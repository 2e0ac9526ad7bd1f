package app.account.auth.intro

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class AuthIntroToRegister(
        val isInProductOobe: Boolean = false
    ) : NavDirections {
    override fun getArguments() : Bundle {
        return Bundle().apply {
            putBoolean( "isInProductOobe", isInProductOobe )
        }
    }

    override fun getActionId() : Int {
        return R.id.authIntroToRegister
    }

}
