package app.shared.ui

import app.core.viewmodel.ValidationResult
import app.cache.provider.StringProvider
import com.tortenor.headphones.v2.R
import com.nulabinc.zxcvbn.Zxcvbn
import java.util.regex.Pattern

object PasswordValidator {

    val LOWERCASE_PATTERN = Pattern.compile("[a-z]+")
    val UPPERCASE_PATTERN = Pattern.compile("[A-Z]+")
    val DIGIT_PATTERN = Pattern.compile("[0-9]+")
    val SYMBOL_PATTERN = Pattern.compile("[^a-zA-Z0-9]+")

    /**
     * Checks run in order: blank, then too short, then character classes. Strength is measured
     * before the length check, so a short password still reports it.
     */
    fun validatePassword(stringProvider: StringProvider, zxcvbn: Zxcvbn, value: String, allowEmpty: Boolean): ValidationResult {
        // If the value string is blank, return a missing error
        if (value.isBlank()) {
            // When empty input is allowed, only return an info result
            if (allowEmpty) {
                return ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None).apply {
                    strength = ValidationResult.Strength.Empty
                }
            }
            return ValidationResult(stringProvider.get(R.string.auth_signin_validation_passwordmissing), ValidationResult.Severity.Error, ValidationResult.Strength.Error)
        }

        // Check the strength of the password
        val zxcvbnResult = zxcvbn.measure(value)
        // A zxcvbn score runs from 0 to 4. Scores 3 and 4 both show as Strong, and any other value
        // maps to Error.
        val strengthPassed = when (zxcvbnResult.score) {
            0 -> ValidationResult.Strength.Weak
            1 -> ValidationResult.Strength.Medium
            2 -> ValidationResult.Strength.Good
            3 -> ValidationResult.Strength.Strong
            4 -> ValidationResult.Strength.Strong
            else -> ValidationResult.Strength.Error
        }

        // If the value string is less than 8 characters return a too short error
        if (value.length < 8) {
            return ValidationResult(stringProvider.get(R.string.auth_register_validation_passwordtooshort), ValidationResult.Severity.Error, strengthPassed)
        }

        // Starts at 1 and drops by one per missing class, so it goes below zero once two of the
        // four classes are missing. Example: "Abcdefg1" lacks only a symbol and ends at 0, which
        // passes. "abcdefgh" ends at -2 and fails.
        var passed = 1
        var result: String? = null

        // Keep the first requirement error message for missing lowercase, uppercase or digits; count missing symbols too
        if (!LOWERCASE_PATTERN.matcher(value).find()) {
            --passed
            result = stringProvider.get(R.string.auth_register_validation_passwordlowercase)
        }
        if (!UPPERCASE_PATTERN.matcher(value).find()) {
            --passed
            if (result == null) {
                result = stringProvider.get(R.string.auth_register_validation_passworduppercase)
            }
        }
        if (!DIGIT_PATTERN.matcher(value).find()) {
            --passed
            if (result == null) {
                result = stringProvider.get(R.string.auth_register_validation_passworddigit)
            }
        }
        // Anything outside ASCII letters and digits counts as a symbol, including spaces and
        // accented letters. A failure needs two missing classes, so one of the three above always
        // supplies the message.
        if (!SYMBOL_PATTERN.matcher(value).find()) {
            --passed
        }

        // If the password did not pass 3 or more of the rules, return the first error
        if (passed < 0) {
            return ValidationResult(result, ValidationResult.Severity.Error, ValidationResult.Strength.Error)
        }

        // Otherwise, return a success result and include the password strength for display
        return ValidationResult(null, ValidationResult.Severity.Info, ValidationResult.Strength.None).apply {
            strength = strengthPassed
        }
    }
}
