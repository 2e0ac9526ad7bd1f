/*
 * Holds a validation outcome as message and severity, plus a strength level outside equality;
 * toString prints OK only when all three are at their defaults.
 */
package app.core.viewmodel

data class ValidationResult(
    val message: String? = null,
    val severity: Severity = Severity.Info
) {
    // Kept out of the primary constructor, so equals/hashCode ignore it
    var strength: Strength = Strength.None

    constructor(message: String?, severity: Severity, strength: Strength) : this(message, severity) {
        this.strength = strength
    }

    enum class Severity {
        Info,
        Error
    }

    enum class Strength {
        None,
        Error,
        Empty,
        Weak,
        Medium,
        Good,
        Strong
    }

    override fun toString(): String {
        // For example, a null-message Info result with strength Weak prints [Info] "null" Weak,
        // not OK.
        return if (this == ValidationResult(null, Severity.Info, Strength.None) && strength == Strength.None) "OK"
        else "[$severity] \"$message\" $strength"
    }
}
