/*
 * A dialog callback that cancels the fragment's progress dialog no matter which dialog invoked it;
 * if there is no progress dialog, it does nothing.
 */
package app.softwareupdate.available.ui

import com.priririx.headphones.flows.softwareupdate.available.SoftwareUpdateAvailableFragment
import androidx.appcompat.app.AlertDialog

internal class DismissProgressDialogAction(private val fragment: SoftwareUpdateAvailableFragment) : Function1<AlertDialog, Unit> {
    override fun invoke(it: AlertDialog) {
        fragment.progressDialog?.cancel()
    }
}
