/*
 * Signs a user in with the email and password held by the view model, then records analytics,
 * stores the credentials and picks the next screen. The login call and user refresh run first, and
 * an exception from either leaves the method before anything is saved. Device usage and language
 * checks are launched separately on the main thread, so their errors go to the logging handler.
 */
package app.auth.signin

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.cache.monitor.CoroutineErrorLogging
import com.tortenor.headphones.v2.R
import com.priririx.sdk.model.analytics.Action
import com.priririx.sdk.model.analytics.EventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignInDoSignInCoroutine(private val viewModel: SignInViewModel) {

    suspend fun run() {

        viewModel.api.getApi().loginUser(
            viewModel.emailAddress.value!!,
            viewModel.password.value!!
        )
        viewModel.api.clear()

        val userInfo = viewModel.userDetails.refresh()

        viewModel.analytics.trackEvent("signin-success") { event ->
            event.type = EventType.authevent
            event.action = Action.signin
            event.result = "success"
        }

        viewModel.credentials.saveCredential(viewModel.emailAddress.value!!, viewModel.password.value!!)

        viewModel.viewModelScope.launch(CoroutineErrorLogging.errorHandler + Dispatchers.Main) {

            // make sure our product registration persists
            viewModel.productRegister.recordDeviceUsage()

            // ensure language setting
            viewModel.userDetails.checkUserLanguageCode()

        }
        // A verified account goes to the dashboard when isInProductOobe is set and to the profile
        // otherwise; a null userInfo counts as unverified.
        if (userInfo?.verified==true) {
            if (viewModel.isInProductOobe) {
                viewModel.navigation.navigateTo(ActionOnlyNavDirections(R.id.globalToDashboardFragment))
            } else {
                viewModel.navigation.navigateById(R.id.signInToProfile)
            }
        } else {
            // Unverified users are sent a fresh verification email before moving to the verify
            // screen.
            val email = viewModel.emailAddress.value!!
            viewModel.api.getApi().requestUserEmailVerification(email, "headphones")
            viewModel.navigation.navigateTo(SignInToVerifyEmailAction(viewModel.emailAddress.value!!, viewModel.isInProductOobe))
        }
    }

}
