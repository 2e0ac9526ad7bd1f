/*
 * Marks a firmware path as chosen and passes it to the view model. It then shows a countdown
 * dialog whose dismissal cancels the progress dialog.
 */
package app.softwareupdate.available.ui

import app.cache.monitor.DialogFactory
import com.priririx.headphones.flows.softwareupdate.available.SoftwareUpdateAvailableFragment

internal class FirmwarePathHandler(
    private val fragment: SoftwareUpdateAvailableFragment
) : Function1<String, Unit> {

    override fun invoke(firmwarePath: String) {
        // TransferStateObserver acts only while this flag is set.
        fragment.pathSelected = true
        fragment.viewModel().setFirmwarePath(firmwarePath, "", null)
        val context = fragment.requireContext()
        fragment.progressDialog = DialogFactory.showCountdownDialog(context, onDismiss = DismissProgressDialogAction(fragment))
    }
}
