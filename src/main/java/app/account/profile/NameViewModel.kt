/*
 * Backs the screen for editing the user's first and last name. On resume it fills both name fields
 * from the cached user, refreshing the cache first when no user is held, and then runs both
 * validators. Each validator publishes its own result and recomputes canSubmit from both results,
 * so either field's check can enable or disable submitting.
 */
package app.account.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.provider.UserDetails
import app.core.viewmodel.ValidationResult
import app.core.viewmodel.Validator
import app.core.viewmodel.ViewModelBase
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for the Name screen.
 */
class NameViewModel(internal val userDetails: UserDetails) : ViewModelBase() {

    override val analyticsPageId = "settings.profile.name"

    /**
     * Starts false and is only recalculated inside publish, each time either validator runs.
     */
    val canSubmit = MutableLiveData(false)
    val firstname = MutableLiveData<String>()
    val lastname = MutableLiveData<String>()
    val firstnameValidationResult = MutableLiveData<ValidationResult?>(null)
    val lastnameValidationResult = MutableLiveData<ValidationResult?>(null)

    /**
     * Whitespace-only input such as "  " counts as blank and gives an error; anything else gives a
     * default result, which counts as clean.
     */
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

        // With no cached user the screen shows busy and loads the user before filling the fields;
        // otherwise it fills them at once.
        if (userDetails.getUser() == null) {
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
            // A missing user or name becomes an empty string, which the validators then flag as
            // required.
            val firstname = userDetails.getUser()?.firstname ?: ""
            val lastname = userDetails.getUser()?.lastname ?: ""

            this@NameViewModel.firstname.setValue(firstname)
            this@NameViewModel.lastname.setValue(lastname)

            firstnameValidationResult.setValue(validateFirstname.validate(firstname, false))
            lastnameValidationResult.setValue(validateLastname.validate(lastname, false))
        }
    }

    // Publishes this result and allows submitting only when it and all other results are clean.
    private fun ValidationResult.publish(
        target: MutableLiveData<ValidationResult?>,
        vararg others: MutableLiveData<ValidationResult?>
    ): ValidationResult {
        target.postValue(this)
        // For example, a clean first name while the last name result is an error, or still null
        // before its first check, gives false.
        canSubmit.postValue(this == ValidationResult() && others.all { it.value == ValidationResult() })
        return this
    }
}
