package app.account.profile

import androidx.lifecycle.viewModelScope
import app.cache.provider.UserDetails
import app.core.viewmodel.ValidationResult
import app.core.viewmodel.Validator
import app.core.viewmodel.ViewModelBase
import com.tortenor.headphones.v2.R
import i0.r.t
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for the Name screen.
 */
class NameViewModel(private val userDetails: UserDetails) : ViewModelBase() {

    override val analyticsPageId = "settings.profile.name"

    val canSubmit = t(false)
    val firstname = t<String>()
    val lastname = t<String>()
    val firstnameValidationResult = t<ValidationResult?>(null)
    val lastnameValidationResult = t<ValidationResult?>(null)

    val validateFirstname = Validator { value, _ ->
        (if (value.isBlank())
            ValidationResult(
                stringProvider.get(R.string.auth_register_validation_firstname_required),
                ValidationResult.Severity.Error)
        else
            ValidationResult()
        ).publish(firstnameValidationResult, lastnameValidationResult)
    }

    val validateLastname = Validator { value, _ ->
        (if (value.isBlank())
            ValidationResult(
                stringProvider.get(R.string.auth_register_validation_lastname_required),
                ValidationResult.Severity.Error)
        else
            ValidationResult()
        ).publish(lastnameValidationResult, firstnameValidationResult)
    }

    override fun onResume() {
        super.onResume()

        if (userDetails.user == null) {
            startBusy()
            viewModelScope.launch(Dispatchers.Main) {
                userDetails.refresh()
                updateState()
            }
        } else {
            updateState()
        }
    }

    private fun updateState() {
        endBusy()

        viewModelScope.launch(Dispatchers.Main) {
            val firstname = userDetails.user?.firstname ?: ""
            val lastname = userDetails.user?.lastname ?: ""

            this@NameViewModel.firstname.m(firstname)
            this@NameViewModel.lastname.m(lastname)

            firstnameValidationResult.m(validateFirstname(firstname, force = false))
            lastnameValidationResult.m(validateLastname(lastname, force = false))
        }
    }

    // Publishes this result and allows submitting only when it and all other results are clean.
    private fun ValidationResult.publish(
        target: t<ValidationResult?>,
        vararg others: t<ValidationResult?>
    ): ValidationResult {
        target.j(this)
        canSubmit.j(this == ValidationResult() && others.all { it.d() == ValidationResult() })
        return this
    }
}
