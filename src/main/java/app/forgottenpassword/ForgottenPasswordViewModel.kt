package app.forgottenpassword

import android.os.Bundle
import app.core.viewmodel.OneShotFlag
import app.core.viewmodel.ValidationResult
import app.core.viewmodel.Validator
import app.core.viewmodel.ViewModelBase
import com.tortenor.headphones.v2.R
import i0.r.t
import java.util.regex.Pattern

class ForgottenPasswordViewModel : ViewModelBase() {

    override val analyticsPageId: String = "account.auth.forgottenpassword"

    // regex for email addresses. Yes, yes, it's "basic" and not RFC compliant.
    private val emailRegex = Pattern.compile(".+@.+\\..+")

    val canSubmit = t(false)
    val emailAddress = t<String>()
    val emailValidationResult = t<ValidationResult?>(null)
    val checkEmail = t(false)
    val focusEmail = t<OneShotFlag>()

    override fun onSetup() {

        // focus the email entry field automatically on entry if not already filled
        emailAddress.d()?.let {
            if (it.isBlank()) {
                focusEmail.j(OneShotFlag())
            }
        }
    }

    override fun onRestoreState(bundle: Bundle): Boolean {
        // set up from args
        val args = ForgottenPasswordFragmentArgs.fromBundle(bundle)

        emailAddress.m(args.email)

        // if an email was supplied, validate it immediately
        if (args.email.isNotEmpty()) {

            emailValidationResult.m(validateEmailAddress(args.email))

            // and if it seems OK, then fire off the server call to check it now
            if (emailValidationResult.d() == ValidationResult()) {
                checkEmail.j(true)
            }
        }

        return true
    }

    fun validateEmailAddress(email: String): ValidationResult {
        checkEmail.j(false)
        if (email.isBlank()) {
            canSubmit.j(false)
            return ValidationResult(message = resolveString(R.string.auth_signin_validation_emailmissing), severity = ValidationResult.Severity.Error)
        }
        if (!emailRegex.matcher(email).matches()) {
            canSubmit.j(false)
            return ValidationResult(message = strings.get(R.string.auth_signin_validation_emailinvalid), severity = ValidationResult.Severity.Error)
        }

        // good to go!
        canSubmit.j(true)
        return ValidationResult()
    }

    val validateEmail = object : Validator {
        override fun validate(value: String, finalCheck: Boolean) = validateEmailAddress(value)
    }
}
