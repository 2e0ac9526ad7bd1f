/*
 * Shows an error dialog over the dashboard when a device disconnects. It starts at the nav host,
 * takes the manager that holds the nav host's first child, and finds the dashboard there. It then
 * posts a check to the main looper that runs 250 ms later. A new dialog is shown only if the
 * dashboard is still resumed at that moment, so a screen that has gone away gets no dialog.
 */
package app.dashboard

import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.tortenor.headphones.v2.R

fun FragmentManager.showDisconnectError(name: String) {
    val supportFragmentManager = this
    val navHostFragment : Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    // Any null along this chain (no nav host, no child fragment) ends the call without showing
    // anything.
    val parentFragmentManager : FragmentManager? =
        navHostFragment?.childFragmentManager?.fragments?.firstOrNull()?.fragmentManager

    if (parentFragmentManager != null) {
        val dashboard : Fragment? = parentFragmentManager.findFragmentById(R.id.nav_host_fragment)

        if (dashboard != null) {
            // Show the dialog from the main thread, only while the dashboard is resumed
            Handler(Looper.getMainLooper()).postDelayed({
                if (dashboard.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    val errorCause = DisconnectReason.Disconnect

                    val errorDialog = parentFragmentManager.findFragmentByTag("ConnectionErrorDialogFragment")
                    // An existing dialog under the same tag blocks a second one only while it is
                    // added, visible and resumed, so repeated disconnects do not stack dialogs.
                    if (errorDialog == null || !errorDialog.isAdded || !errorDialog.isVisible || errorDialog.lifecycle.currentState < Lifecycle.State.RESUMED) {
                        ConfirmationDialogFragment()
                                .apply {
                                    setStyle(DialogFragment.STYLE_NORMAL,
                                            android.R.style.Theme_Black_NoTitleBar)
                                    arguments = bundleOf(
                                            "deviceName" to name,
                                            "errorCause" to errorCause
                                    )
                                    setTargetFragment(dashboard, 0)
                                }
                                .show(parentFragmentManager, "ConnectionErrorDialogFragment")
                    }
                }
            }, 250)
        }
    }
}
