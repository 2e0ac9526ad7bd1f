/*
 * Reacts to firmware events once a path has been selected. It clears the selection and the
 * progress dialog, then either shows a failure confirmation dialog or navigates to the updating
 * screen with the device identifier. Because the pathSelected flag set by FirmwarePathHandler is
 * cleared here, each selection gets one response.
 */
package app.softwareupdate.available.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import app.cache.monitor.DialogFactory
import app.softwareupdate.progress.FirmwareEvent
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.softwareupdate.available.SoftwareUpdateAvailableFragment
import java.io.Serializable
import unnamed.UpdateButtonAction

internal class TransferStateObserver(val fragment: SoftwareUpdateAvailableFragment) : Observer<FirmwareEvent> {

    override fun onChanged(transferState: FirmwareEvent) {
        // After the first event that passes this check, the flag is cleared. Later events are then
        // ignored until a new path is picked.
        if (fragment.viewModel().isTransferring && fragment.pathSelected) {
            fragment.pathSelected = false
            fragment.progressDialog?.cancel()
            // An error is checked before the event type, so a TRANSFER_STARTED event that carries
            // an error shows the dialog instead of navigating.
            if (transferState.error != null) {
                val context = fragment.requireContext()
                DialogFactory.showConfirmDialog(
                    context,
                    com.priririx.headphones.core.R.layout.dialog_update_failure_take_out_earbuds,
                    positiveAction = UpdateButtonAction(0,this),
                    negativeAction = UpdateButtonAction(1,this),
                    cancelable = false
                )
            } else if (transferState.type == FirmwareEvent.EventType.TRANSFER_STARTED) {
                // With no attached activity, navigation is skipped silently, but the flag has
                // already been cleared.
                val activity = fragment.activity
                if (activity != null) {
                    Navigation.findNavController(activity, R.id.nav_host_fragment)
                        .navigate(R.id.toSoftwareUpdatingFragment,
                            Bundle().apply {
                                val identifier = fragment.deviceIdentifier()
                                // Picks how to store the identifier from the interfaces its class
                                // implements, trying Parcelable first. These checks depend only on
                                // the class, not on the instance.
                                if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
                                    putParcelable("identifier", identifier)
                                } else if (Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
                                    putSerializable("identifier", identifier as Serializable)
                                } else {
                                    throw UnsupportedOperationException(
                                        ParcelableDeviceIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                                    )
                                }
                            }, null)
                }
            }
        }
    }
}
