/*
 * Wraps a dialog and an optional callback; invoking it passes the dialog to that callback, or does
 * nothing when the callback is null.
 */
package app.cache.monitor

import androidx.appcompat.app.AlertDialog

class CountdownDismissAction(private val dialog: AlertDialog, seconds: Int, private val onDismiss: ((AlertDialog) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onDismiss?.invoke(dialog)
    }
}
