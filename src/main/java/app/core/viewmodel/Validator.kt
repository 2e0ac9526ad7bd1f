package app.core.viewmodel

interface Validator {
    fun validate(value: String, strict: Boolean): ValidationResult
}
