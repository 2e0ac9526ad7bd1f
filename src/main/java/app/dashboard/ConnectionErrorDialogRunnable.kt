/*
 * Posted work that shows the connection error dialog. run does nothing unless the lifecycle is at
 * least resumed and no visible dialog with the same tag is already shown, so repeated posts show
 * one dialog. Otherwise it creates a ConfirmationDialogFragment and passes it the name, the reason
 * and the target fragment.
 */
package app.dashboard

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/** Shows the connection error of the product [name] for [reason] over [target], while [lifecycle] is resumed. */
class ConnectionErrorDialogRunnable(
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val name: String,
    private val reason: DisconnectReason,
    private val target: Fragment
) : Runnable {
    override fun run() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        val shown = fragmentManager.findFragmentByTag("ConnectionErrorDialogFragment")
        if (shown != null && shown.isAdded && shown.isVisible) return
        ConfirmationDialogFragment().apply {
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar)
            arguments = bundleOf("deviceName" to name, "errorCause" to reason)
            setTargetFragment(target, 0)
        }.show(fragmentManager, "ConnectionErrorDialogFragment")
    }
}
