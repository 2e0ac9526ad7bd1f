package app.auth.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class RegisterToVerifyEmailAction(val email: String, val inProductOobe: Boolean) : NavDirections {
    override fun getActionId() = R.id.registerToVerifyEmail

    override fun getArguments() = Bundle().apply {
        putString("email", email)
        putBoolean("isInProductOobe", inProductOobe)
    }

    override fun toString(): String = "RegisterToVerifyEmail(email=$email, isInProductOobe=$inProductOobe)"
}
