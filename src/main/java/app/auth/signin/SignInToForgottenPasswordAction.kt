package app.auth.signin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class SignInToForgottenPasswordAction(val email: String) :
    NavDirections {
    override fun getActionId(): Int = R.id.signInToForgottenPassword

    override fun getArguments(): Bundle =
        Bundle().apply {
            putString("email", this@SignInToForgottenPasswordAction.email)
        }

    override fun toString(): String = "SignInToForgottenPassword(email=$email)"
}
