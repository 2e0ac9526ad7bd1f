package app.settings.alert

import kotlin.coroutines.Continuation

/**
 * Configuration parameters for an alert dialog.
 * 
 * @param title alert title text
 * @param body alert message text
 * @param primaryButtonText primary button text
 * @param secondaryButtonText optional secondary button text
 * @param iconRes optional icon resource
 * @param continuation coroutine continuation for returning the result
 * @param action optional suspend action
 * @param dismissOnTap whether the alert is dismissed on tap
 */
class AlertConfig(
    val title: String,
    val body: String,
    val primaryButtonText: String,
    val secondaryButtonText: String?,
    val iconRes: Int?,
    val continuation: Continuation<AlertResult?>,
    var action: (suspend () -> Unit)?,
    val dismissOnTap: Boolean
) {
    /**
     * Computed once at construction; an empty string still counts as a secondary button.
     */
    val hasSecondaryButton = secondaryButtonText != null
}
