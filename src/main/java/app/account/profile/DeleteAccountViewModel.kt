/*
 * Holds the password entered to confirm account deletion, validates it and exposes whether
 * deletion is enabled. Each validator run writes both the result and canDelete, so the button
 * follows the latest input. API failures go through handleApiError, which uses isDeleting to tell
 * a failed deletion from a failed password check. Only HTTP 404 and 409, when no deletion is under
 * way, become an error on the password field; other failures go to the base handler.
 */
package app.account.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.provider.UserDetails
import app.core.viewmodel.ValidationResult
import app.core.viewmodel.Validator
import app.core.viewmodel.ViewModelBase
import app.util.logDefault
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.launch
import retrofit2.HttpException

class DeleteAccountViewModel(
    internal val userDetails: UserDetails
) : ViewModelBase() {
    override val analyticsPageId = "settings.profile.delete"

    val currentPassword = MutableLiveData<String>()
    val passwordValidationResult = MutableLiveData<ValidationResult?>(null)
    internal var isDeleting = false
    val canDelete: MutableLiveData<Boolean> = MutableLiveData(false)

    val validatePassword: Validator = object : Validator {
        override fun validate(value: String, allowEmpty: Boolean): ValidationResult {
            val validationResult = when {
                value.isBlank() -> ValidationResult(message = stringProvider.get(R.string.auth_signin_validation_passwordmissing), severity = ValidationResult.Severity.Error)
                else -> ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None)
            }

            passwordValidationResult.value = validationResult

            // Deletion is enabled only when the result compares equal to the Info/None result
            // built in the else branch, so a blank value such as "  " disables it.
            val canDeleteValue = validationResult == ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None)
            canDelete.value = canDeleteValue

            return validationResult
        }
    }

    override fun handleApiError(throwable: Throwable, onTryAgain: () -> Unit, onCancel: () -> Unit) {
        // Every error disables deletion first; the branches below re-enable it where a retry makes
        // sense.
        canDelete.postValue(false)

        endBusy()

        when {
            // Once the deletion step has started, a coroutine clears the flag, re-enables deletion
            // and logs the failure, while the base handler deals with the error itself.
            isDeleting -> {
                viewModelScope.launch {
                    isDeleting = false
                    canDelete.postValue(true)
                    analytics.logDefault(analyticsPageId, subpage = "password-failed")
                }
                super.handleApiError(throwable, onTryAgain, onCancel)
            }
            throwable is HttpException -> when (throwable.code()) {
                // With no deletion under way, 404 and 409 are shown on the password field and
                // deletion is re-enabled for another try.
                404, 409 -> viewModelScope.launch {
                    analytics.logDefault(analyticsPageId, subpage = "failed") {
                        it.sourcetag = throwable.message()
                    }
                    passwordValidationResult.postValue(ValidationResult(message = stringProvider.get(R.string.account_delete_input_error), severity = ValidationResult.Severity.Error))
                    canDelete.postValue(true)
                }
                else -> super.handleApiError(throwable, onTryAgain, onCancel)
            }
            else -> super.handleApiError(throwable, onTryAgain, onCancel)
        }
    }

}
