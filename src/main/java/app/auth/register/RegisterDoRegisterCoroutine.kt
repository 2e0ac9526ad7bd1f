package app.auth.register

import androidx.lifecycle.viewModelScope
import app.cache.monitor.CoroutineErrorLogging
import com.priririx.sdk.model.analytics.Action
import com.priririx.sdk.model.analytics.EventType
import com.priririx.sdk.model.auth.UserRegistrationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class RegisterDoRegisterCoroutine(
    private val viewModel: RegisterViewModel,
    private val request: UserRegistrationRequest,
    private val email: String,
    private val password: String,
) {

    /** attempts to register the current email address, password and other info held by the viewModel. */
    suspend fun run() {

        // ask the cloud API for a country code
        try {
            request.countrycode = viewModel.api.getApi().getIpMap().countrycode
        } catch (e: Exception) {
            // a failed lookup falls back to the device locale below
        }

        // if region not found set it from the users phone
        if (request.countrycode == null) {
            // If the IP lookup left no country, take capture group 1 of languageCountryRegex from
            // the device locale string. It is lowercased with Locale.ROOT so the device language
            // cannot change the casing. With no match, countrycode stays null.
            val countryCode = viewModel.deviceInfo.getLocale().let { deviceInfo ->
                viewModel.languageCountryRegex.matcher(deviceInfo).let {
                    if (it.find()) {
                        it.toMatchResult().group(1).lowercase(Locale.ROOT)
                    } else null
                }
            }
            request.countrycode = countryCode
        }
        request.firstname= viewModel.firstname.value
        request.lastname= viewModel.lastname.value
        request.crmnewsletter = viewModel.toggleNews.value
        // The full locale string is sent as-is, unlike countrycode, which is cut out and
        // lowercased.
        request.languagecode=viewModel.deviceInfo.getLocale()
        //.. call register API

        viewModel.api.getApi().createUser(request, "headphones")
        // This is reached only if createUser returns. If it throws, no analytics, saved
        // credentials or navigation happen.
        viewModel.api.clear()

        viewModel.analytics.trackEvent("register-success") { event ->
            event.type = EventType.authevent
            event.action = Action.register
            event.result = "success"
        }
        viewModel.credentials.saveCredential(email, password)

        // This is not awaited, so navigation goes ahead at once. Its failures go to errorHandler
        // instead of out of run().
        viewModel.viewModelScope.launch(CoroutineErrorLogging.errorHandler + Dispatchers.Main) {
            // make sure our product registration persists
            viewModel.productRegister.recordDeviceUsage()

        }

        // continue to email verification
        viewModel.navigation.navigateTo(
            RegisterToVerifyEmailAction(
                viewModel.emailAddress.value!!,
                viewModel.isInProductOobe
            )
        )

    }

}
