package app.auth.signin

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.credentials.CredentialsProvider
import app.cache.monitor.CoroutineErrorLogging
import app.cache.provider.UserDetails
import app.core.viewmodel.OneShotFlag
import app.core.viewmodel.ValidationResult
import app.core.viewmodel.Validator
import app.core.viewmodel.ViewModelBase
import app.registration.ProductRegister
import com.tortenor.headphones.v2.R
import com.priririx.sdk.model.analytics.Action
import com.priririx.sdk.model.analytics.EventType
import java.util.regex.Pattern
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SignInViewModel(val credentials: CredentialsProvider,
                      internal val userDetails: UserDetails,
                      internal val productRegister: ProductRegister) : ViewModelBase() {
    // Args
    var isInProductOobe = false

    // Models
    override val analyticsPageId = "account.auth.signin"

    private val emailRegex = Pattern.compile(".+@.+\\..+")

    // Observable
    private var storedCredentialsChecked = false
    val canSignIn = MutableLiveData<Boolean>(false)

    val validateEmail = object : Validator {
        override fun validate(value: String, fullValidate: Boolean): ValidationResult {
            // apply hands back the same result after storing it as the email result and
            // recomputing canSignIn against the password result.
            return validateEmailAddress(value).apply({ applyValidationResult(this, emailValidationResult, passwordValidationResult) })
        }
    }
    val emailAddress = MutableLiveData<String>()
    /**
     * null means the field has not been validated yet.
     */
    val emailValidationResult = MutableLiveData<ValidationResult?>(null)

    val validatePassword: Validator = object : Validator {
        override fun validate(value: String, fullValidate: Boolean): ValidationResult {
            // Same as the email validator with the roles swapped: this result goes into the
            // password slot and is checked against the email result.
            return validatePasswordInput(value).apply({ applyValidationResult(this, passwordValidationResult, emailValidationResult) })
        }
    }
    val password = MutableLiveData<String>()
    val passwordValidationResult = MutableLiveData<ValidationResult?>(null)

    private fun applyValidationResult(result: ValidationResult, targetResult: MutableLiveData<ValidationResult?>, otherResult: MutableLiveData<ValidationResult?>): ValidationResult {
        // Apply the result
        targetResult.value = result

        // If both validation results are info/none, the user can sign in
        // (yes code duplication, but created separate objects so we can use 'equals')
        val canSignInResult = result == ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None) &&
                otherResult.value == ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None)
        // Sign-in is enabled only when both results equal the valid Info/None result; a field not
        // yet validated still holds null, so canSignIn stays false.
        canSignIn.value = canSignInResult
        return result
    }

    // Commands
    val focusEmail = MutableLiveData<OneShotFlag>()
    val focusPassword = MutableLiveData<OneShotFlag>()
    val defocus = MutableLiveData<OneShotFlag>()

    /**
     * 404 is shown as invalid credentials and 409 as a required password reset. Sign-in stays
     * disabled until the alert coroutine re-enables it.
     */
    override fun handleApiError(throwable: Throwable, onTryAgain: () -> Unit, onCancel: () -> Unit) {
        // Disable sign in
        canSignIn.postValue(false)

        // Check the code
        if (throwable is HttpException && throwable.code() == 404) {
            // Log this
            viewModelScope.launch {
                analytics.trackEvent("sign-in-failure", InvalidCredentialsLogger)

                // Show the alert
                showAlert(stringProvider.get(R.string.auth_signin_failure_title),
                    stringProvider.get(R.string.auth_signin_failure_body),
                    stringProvider.get(R.string.general_tryagain),
                        analyticsLabel = "dialog.invalid_credentials")

                // Allow sign in again
                canSignIn.postValue(true)

                // Assumes emailAddress was set by the attempted sign-in; the !! throws inside the
                // coroutine if it is null.
                credentials.deleteCredential(emailAddress.value!!)
            }
        } else if (throwable is HttpException && throwable.code() == 409) {
            // Log this
            viewModelScope.launch {
                analytics.trackEvent("sign-in-password_reset_required", PasswordResetLogger)

                // Show the updated password alert
                showAlert(stringProvider.get(R.string.auth_signin_passwordreset_title),
                    stringProvider.getFormattedString(R.string.auth_signin_passwordreset_body, emailAddress.value),
                    stringProvider.get(R.string.general_ok),
                        analyticsLabel = "dialog.password_reset_required")

                // Allow sign in again
                canSignIn.postValue(true)

                credentials.deleteCredential(emailAddress.value!!)
            }

            // let backend know to send reset password
            val email = emailAddress.value
            // The reset alert is shown either way, but the reset request is sent only when an
            // email is known.
            if(email != null) {
                // GlobalScope keeps the reset request alive after viewModelScope is cancelled;
                // failures only go to the logging handler.
                GlobalScope.launch(CoroutineErrorLogging.errorHandler) {
                    // ignoring any error since this is essentially best attempt:
                    api.getApi().resetUserPassword(email)
                }
            }
        } else {
            // Default behaviour
            handleApiException(throwable,
                    R.string.auth_signin_generalfailure_title,
                    EventType.authevent,
                    Action.signin,
                    onTryAgain, onCancel)
        }
    }

    override fun onSetup() {
        // Stop busy indicator
        endBusy()

        // Don't check for stored credentials more than once
        if (storedCredentialsChecked) {
            // onSetup can run more than once, but stored credentials are requested at most once
            // per view model.
            return
        }

        // Saved state inited the input?
        if (emailAddress.value != null) {
            // Just focus in on the password
            focusPassword.setValue(OneShotFlag())
        } else {
            // Remember that we have done this
            storedCredentialsChecked = true

            // Launch and handle errors
            viewModelScope.launch(CoroutineErrorLogging.errorHandler) {
                // Suspend while we request the credentials
                val credential = credentials.requestCredential()
                if (credential.email != null) {
                    // Use the stored email
                    val providedEmail = credential.email
                    // postValue applies later, so the validation below uses credential.email
                    // rather than emailAddress.
                    emailAddress.postValue(providedEmail)

                    // Apply this result to the UI
                    val validationResult = validateEmailAddress(credential.email!!)
                    // At this point the password result is still null, so canSignIn stays false
                    // until a password is validated.
                    applyValidationResult(validationResult, emailValidationResult, passwordValidationResult)

                    // Indicate we are valid
                    emailValidationResult.postValue(validationResult)

                    // Do we also have a password?
                    if (credential.password == null) {
                        // We need to get the user to provide it
                        focusPassword.setValue(OneShotFlag())
                    } else {
                        // Apply the password, validate and apply to UI
                        password.postValue(credential.password)
                        val validationResult = validatePasswordInput(credential.password!!)
                        // Both results are now set, so canSignIn is recomputed from the pair.
                        applyValidationResult(validationResult, passwordValidationResult, emailValidationResult)

                        // Indicate we are valid
                        passwordValidationResult.postValue(validationResult)

                        // Indicate we have enough to sign in
                        canSignIn.value = true

                        // Defocus the inputs
                        defocus.value = OneShotFlag()
                    }
                } else {
                    // No stored email, focus on the email input
                    focusEmail.setValue(OneShotFlag())
                }
            }
        }
    }

    override fun onRestoreState(bundle: Bundle): Boolean {
        // Create args
        val args = SignInFragmentArgs.fromBundle(bundle)

        // Store args if specified
        val email = args.email
        if (email != null) {
            emailAddress.postValue(email)
            // Pre-filled emails are validated right away so their error shows before the user
            // edits.
            emailValidationResult.postValue(validateEmailAddress(email))
        }

        isInProductOobe = args.inProductOobe

        // Return true indicating we restored
        return true
    }

    /**
     * The blank check runs before the pattern so that whitespace-only input gets the missing
     * message, not the invalid one.
     */
    fun validateEmailAddress(input: String): ValidationResult {
        // Email validation
        return if (input.isBlank()) {
            ValidationResult(stringProvider.get(R.string.auth_signin_validation_emailmissing), ValidationResult.Severity.Error)
        } else if (!emailRegex.matcher(input).matches()) {
            ValidationResult(stringProvider.get(R.string.auth_signin_validation_emailinvalid), ValidationResult.Severity.Error)
        } else {
            // This exact triple is the value applyValidationResult compares with equals. Changing
            // it here alone would keep sign-in disabled.
            ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None)
        }
    }

    fun validatePasswordInput(input: String): ValidationResult {
        // Password validation
        return if (input.isBlank()) {
            // Password input is only checked for being non-blank. No length or content rules
            // apply.
            ValidationResult(stringProvider.get(R.string.auth_signin_validation_passwordmissing), ValidationResult.Severity.Error)
        } else {
            ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None)
        }
    }
}
