/*
 * Backs a sign-up form: it holds the entered name, email, password and confirmation as LiveData
 * and checks each field through a Validator object that publishes its own result. Every validation
 * also recomputes canRegister, which is true only when all five results equal the empty-message
 * Info/None result. On first setup it asks the credentials provider for a stored credential once,
 * then prefills and checks the email. Restored state supplies the in-product flag, and API errors
 * either raise an account-exists dialog that can lead to sign-in or go to the shared error
 * handling.
 */
package app.auth.register

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.auth.intro.IntroFragmentArgs
import app.auth.credentials.CredentialsProvider
import app.cache.binding.ExternalLinks
import app.cache.monitor.CoroutineErrorLogging
import app.cache.provider.DeviceInfo
import app.core.viewmodel.ValidationResult
import app.core.viewmodel.Validator
import app.core.viewmodel.ViewModelBase
import app.registration.ProductRegister
import app.settings.alert.AlertResult
import app.shared.ui.PasswordValidator
import com.priririx.sdk.model.analytics.Action
import com.priririx.sdk.model.analytics.EventType
import com.tortenor.headphones.v2.R
import com.nulabinc.zxcvbn.Zxcvbn
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.regex.Pattern

class RegisterViewModel(
    internal val credentials: CredentialsProvider,
    internal val deviceInfo: DeviceInfo,
    internal val externalLinks: ExternalLinks,
    internal val productRegister: ProductRegister,
) :
    ViewModelBase() {

    //region Properties

    override val analyticsPageId = "account.auth.register"

    /**
     * Only applyValidation sets this to true, and only after a check that passes. handleApiError
     * posts false, and after the 409 dialog it posts true again.
     */
    val canRegister = MutableLiveData<Boolean>(false)

    // user entered data
    val firstname = MutableLiveData<String>()
    val lastname = MutableLiveData<String>()
    val emailAddress = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    /**
     * Every result starts as null, and null never equals the valid result. So canRegister stays
     * false until each field has been validated at least once.
     */
    val firstnameValidationResult = MutableLiveData<ValidationResult?>(null)
    val lastnameValidationResult = MutableLiveData<ValidationResult?>(null)
    val emailValidationResult = MutableLiveData<ValidationResult?>(null)
    val passwordValidationResult = MutableLiveData<ValidationResult?>(null)
    val confirmPasswordValidationResult = MutableLiveData<ValidationResult?>(null)
    val toggleNews = MutableLiveData<Boolean>(false)

    //endregion

    //region Validation

    val validateFirstname = object : Validator {
        // Every field validator follows this same shape. It checks its own value, writes that
        // result, and passes the other four results as others. Only the password validator uses
        // upsell.
        override fun validate(value: String, upsell: Boolean): ValidationResult {
            return applyValidation(
                validation = checkFirstname(value),
                liveData = firstnameValidationResult,
                others = arrayOf(
                    lastnameValidationResult,
                    emailValidationResult,
                    passwordValidationResult,
                    confirmPasswordValidationResult
                )
            )
        }
    }

    val validateLastname = object : Validator {
        override fun validate(value: String, upsell: Boolean): ValidationResult {
            return applyValidation(
                validation = checkLastname(value),
                liveData = lastnameValidationResult,
                others = arrayOf(
                    firstnameValidationResult,
                    emailValidationResult,
                    passwordValidationResult,
                    confirmPasswordValidationResult
                )
            )
        }
    }

    val validateEmail = object : Validator {
        override fun validate(value: String, upsell: Boolean): ValidationResult {
            return applyValidation(
                validation = checkEmail(value),
                liveData = emailValidationResult,
                others = arrayOf(
                    firstnameValidationResult,
                    lastnameValidationResult,
                    passwordValidationResult,
                    confirmPasswordValidationResult
                )
            )
        }
    }

    val validatePassword = object : Validator {
        override fun validate(value: String, upsell: Boolean): ValidationResult {
            // canRegister can only become true here if PasswordValidator returns exactly the
            // null-message Info/None value. A result that carries any other strength keeps it
            // false.
            return applyValidation(
                validation = PasswordValidator.validatePassword(stringProvider, zxcvbn, value, upsell),
                liveData = passwordValidationResult,
                others = arrayOf(
                    firstnameValidationResult,
                    lastnameValidationResult,
                    emailValidationResult,
                    confirmPasswordValidationResult
                )
            )
        }
    }

    val validateConfirmPassword = object : Validator {
        override fun validate(value: String, upsell: Boolean): ValidationResult {
            // The check compares against password.value at the moment it runs. Editing the
            // password later does not re-run it.
            return applyValidation(
                validation = checkConfirmPassword(value),
                liveData = confirmPasswordValidationResult,
                others = arrayOf(
                    firstnameValidationResult,
                    lastnameValidationResult,
                    emailValidationResult,
                    passwordValidationResult
                )
            )
        }
    }

    /**
     * Publishes one field's result and recomputes canRegister from it plus the current values of
     * others, using ValidationResult equality. Example: if first name passes but
     * confirmPasswordValidationResult is still null, canRegister becomes false.
     */
    private fun applyValidation(
        validation: ValidationResult,
        liveData: MutableLiveData<ValidationResult?>,
        others: Array<MutableLiveData<ValidationResult?>>,
    ): ValidationResult {
        val validText = ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None)
        liveData.value = validation
        canRegister.value = (validation == validText) && others.all { it.value == validText }
        return validation
    }

    //endregion

    //region Fields

    val zxcvbn = Zxcvbn()
    /**
     * Makes onSetup request the stored credential only once per view model, even if setup runs
     * again.
     */
    private var storedCredentialsChecked = false
    private val emailRegex = Pattern.compile(".+@.+\\..+")
    /**
     * Group 1 is the run of uppercase letters at the end of the input. For example, find() on
     * "en_US" captures "US".
     */
    internal val languageCountryRegex = Pattern.compile("([A-Z]+)$")

    //endregion

    //region Activity lifecycle

    override fun activate() {
        super.activate()

        // warm up zxcvbn
        zxcvbn.measure("")
    }

    override fun onSetup() {
        // Clears any busy state every time setup runs, including when the credential check is
        // skipped.
        endBusy()
        if (!storedCredentialsChecked) {
            storedCredentialsChecked = true
            viewModelScope.launch(CoroutineErrorLogging.errorHandler) {
                // Suspends inside viewModelScope, and a failure reaches the CoroutineErrorLogging
                // handler rather than the caller. Nothing happens when the credential has no
                // email.
                val credential = credentials.requestCredential()
                credential.email?.apply {
                    emailAddress.postValue(credential.email)
                    val validation = checkEmail(this)
                    // Here others holds only the password and confirmation results, so the name
                    // fields are not part of this canRegister computation. emailAddress was
                    // posted, so it may not hold the email yet.
                    applyValidation(
                        validation = validation,
                        liveData = emailValidationResult,
                        others = arrayOf(
                            passwordValidationResult,
                            confirmPasswordValidationResult
                        )
                    )
                    // The result was already set synchronously by applyValidation above. This
                    // posts the same value again.
                    emailValidationResult.postValue(validation)
                }
            }
        }
    }

    override fun onRestoreState(bundle: Bundle): Boolean {
        // Sets the class loader before any values are read, so parcelable entries from the
        // navigation args can be unmarshalled.
        bundle.classLoader = IntroFragmentArgs::class.java.classLoader

        // A bundle without the key leaves the flag false.
        isInProductOobe =
            if (bundle.containsKey("isInProductOobe")) bundle.getBoolean("isInProductOobe") else false

        return true
    }

    //endregion

    //region Validation Checks

    fun checkConfirmPassword(text: String): ValidationResult {
        // The blank check comes before the mismatch check, so an empty confirmation shows the
        // missing-password message. If password.value is null, any non-blank text fails as a
        // mismatch.
        return when {
            text.isBlank() -> ValidationResult(stringProvider.get(R.string.auth_signin_validation_passwordmissing), ValidationResult.Severity.Error)
            text != password.value -> ValidationResult(stringProvider.get(R.string.auth_register_validation_confirmpasswordincorrect), ValidationResult.Severity.Error)
            else -> ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None)
        }
    }

    fun checkEmail(text: String): ValidationResult {
        return when {
            // A blank or whitespace-only email gets the missing message rather than the invalid
            // one.
            text.isBlank() -> ValidationResult(stringProvider.get(R.string.auth_signin_validation_emailmissing), ValidationResult.Severity.Error)
            !emailRegex.matcher(text).matches() -> ValidationResult(stringProvider.get(R.string.auth_signin_validation_emailinvalid), ValidationResult.Severity.Error)
            else -> ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None)
        }
    }

    fun checkFirstname(text: String): ValidationResult {
        return when {
            text.isBlank() -> ValidationResult(stringProvider.get(R.string.auth_register_validation_firstname_required), ValidationResult.Severity.Error)
            else -> ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None)
        }
    }

    fun checkLastname(text: String): ValidationResult {
        return when {
            text.isBlank() -> ValidationResult(stringProvider.get(R.string.auth_register_validation_lastname_required), ValidationResult.Severity.Error)
            else -> ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None)
        }
    }

    //endregion

    //region Event handlers

    var isInProductOobe: Boolean = false

    override fun handleApiError(throwable: Throwable, onTryAgain: () -> Unit, onCancel: () -> Unit) {
        // block registering while the error is handled
        canRegister.postValue(false)

        // HTTP 409 Conflict is treated as an existing account. Every other failure goes to the
        // generic handler below.
        if (throwable is HttpException && throwable.code() == 409) {
            viewModelScope.launch {
                analytics.trackEvent("register-failure") { }

                // showAlert suspends until the dialog is answered. The primary button leads to
                // sign-in and the secondary button offers to try again.
                val alert = showAlert(
                    title = stringProvider.get(R.string.auth_register_alreadyexists_title),
                    body = stringProvider.get(R.string.auth_register_alreadyexists_body),
                    primaryButtonText = stringProvider.get(R.string.auth_signin_title),
                    secondaryButtonText = stringProvider.get(R.string.general_tryagain),
                    analyticsLabel = "dialog.user_exists"
                )

                // re-enable the ui so the user can try again
                canRegister.postValue(true)

                // Only the sign-in button navigates, carrying the entered email (or "" if none)
                // and the in-product flag. Try-again just leaves the form enabled.
                if (alert == AlertResult.PrimaryClicked) {
                    navigation.navigateTo(
                        RegisterToSignInAction(
                            email = emailAddress.value ?: "",
                            inProductOobe = isInProductOobe
                        )
                    )
                }
            }
        } else {
            // Other errors use the general register-failure title and the auth register analytics
            // event, and they pass the retry and cancel callbacks through unchanged.
            handleApiException(
                throwable,
                R.string.auth_register_generalfailure_title,
                EventType.authevent,
                Action.register,
                onTryAgain,
                onCancel
            )
        }
    }


    //endregion
}
