package app.forgottenpassword

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.core.viewmodel.OneShotFlag
import app.core.viewmodel.ValidationResult
import app.core.viewmodel.Validator
import app.core.viewmodel.ViewModelBase
import com.tortenor.headphones.v2.R
import java.util.regex.Pattern

class ForgottenPasswordViewModel : ViewModelBase() {

    override val analyticsPageId: String = "account.auth.forgottenpassword"

    // regex for email addresses. Yes, yes, it's "basic" and not RFC compliant.
    private val emailRegex = Pattern.compile(".+@.+\\..+")

    val canSubmit = MutableLiveData(false)
    val emailAddress = MutableLiveData<String>()
    val emailValidationResult = MutableLiveData<ValidationResult?>(null)
    val checkEmail = MutableLiveData(false)
    val focusEmail = MutableLiveData<OneShotFlag>()

    override fun onSetup() {

        // focus the email entry field automatically on entry if not already filled
        emailAddress.value?.let {
            // Focus is requested only when emailAddress already holds a blank string. A null value
            // requests nothing.
            if (it.isBlank()) {
                focusEmail.postValue(OneShotFlag())
            }
        }
    }

    override fun onRestoreState(bundle: Bundle): Boolean {
        // set up from args
        val args = ForgottenPasswordFragmentArgs.fromBundle(bundle)

        emailAddress.setValue(args.email)

        // if an email was supplied, validate it immediately
        if (args.email.isNotEmpty()) {

            emailValidationResult.setValue(validateEmailAddress(args.email))

            // and if it seems OK, then fire off the server call to check it now
            if (emailValidationResult.value == ValidationResult()) {
                checkEmail.postValue(true)
            }
        }

        return true
    }

    fun validateEmailAddress(email: String): ValidationResult {
        // The false posted here is queued before the true posted afterwards in onRestoreState. The
        // pending posted value is replaced, so true is what is applied.
        checkEmail.postValue(false)
        if (email.isBlank()) {
            canSubmit.postValue(false)
            return ValidationResult(message = resolveString(R.string.auth_signin_validation_emailmissing), severity = ValidationResult.Severity.Error)
        }
        if (!emailRegex.matcher(email).matches()) {
            canSubmit.postValue(false)
            return ValidationResult(message = stringProvider.get(R.string.auth_signin_validation_emailinvalid), severity = ValidationResult.Severity.Error)
        }

        // good to go!
        canSubmit.postValue(true)
        return ValidationResult()
    }

    val validateEmail = object : Validator {
        // finalCheck is ignored, so every call runs the same check.
        override fun validate(value: String, finalCheck: Boolean) = validateEmailAddress(value)
    }
}
