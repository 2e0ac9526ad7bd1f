package app.settings.alert

/**
 * Result of an alert dialog interaction.
 */
enum class AlertResult {
    /** Primary button was clicked */
    PrimaryClicked,
    /** Secondary button was clicked */
    SecondaryClicked,
    /** Alert was cancelled */
    Cancelled,
    /** Operation completed successfully */
    OperationSucceeded,
    /** Operation failed */
    OperationFailed,
    /** An alert was already active when this alert was requested */
    AlertAlreadyActive
}
