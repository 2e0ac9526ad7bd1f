/*
 * Functional interface turning a string and strict flag into a ValidationResult.
 */
package app.core.viewmodel

fun interface Validator {
    fun validate(value: String, strict: Boolean): ValidationResult
}
