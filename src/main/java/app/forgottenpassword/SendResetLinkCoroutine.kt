/*
 * Asks the server to send a password-reset link, then ends the busy state, shows a link-sent alert
 * and navigates back.
 */
package app.forgottenpassword

import com.tortenor.headphones.v2.R
import retrofit2.HttpException

internal suspend fun ForgottenPasswordViewModel.sendResetLinkCoroutine(email: String) {
    try {
        api.getApi().resetUserPassword(email)
    } catch(e: HttpException) {

        // 404 and 400 still end in the "link sent" dialog;
        // otherwise rethrow for global error handling
        if(e.code() != 404 && e.code() != 400) {
            throw(e)
        }
    }

    // Reached on success or on a 400/404 response, so the user sees the same outcome either way.
    endBusy()

    showAlert(
        title = resolveString(R.string.auth_forgotpw_linksent_title),
        body = stringProvider.getFormattedString(R.string.auth_forgotpw_linksent_body, email),
        primaryButtonText = resolveString(R.string.general_ok),
        analyticsLabel = "dialog.email_sent"
    )

    navigateBack()
}
