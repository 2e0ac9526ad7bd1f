package app.forgottenpassword

import com.tortenor.headphones.v2.R
import retrofit2.HttpException

internal suspend fun ForgottenPasswordViewModel.sendResetLinkCoroutine(email: String) {
    try {
        api.b().resetUserPassword(email)
    } catch(e: HttpException) {

        // 404 and 400 still end in the "link sent" dialog;
        // otherwise rethrow for global error handling
        if(e.code() != 404 && e.code() != 400) {
            throw(e)
        }
    }

    endBusy()

    showDialog(
        title = resolveString(R.string.auth_forgotpw_linksent_title),
        message = getFormattedString(R.string.auth_forgotpw_linksent_body, email),
        button1Text = resolveString(R.string.general_ok),
        analyticsTag = "dialog.email_sent"
    )

    finish()
}
