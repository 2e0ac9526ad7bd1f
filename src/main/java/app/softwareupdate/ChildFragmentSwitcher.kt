/*
 * Swaps the child fragment in the software-update screen's R.id.softwareChildFragment container to
 * match each Availability value it observes. Each branch commits its own transaction that replaces
 * whatever child is already there, so the latest value decides what is shown. The Available and
 * Unavailable children get the parent's device identifier in their arguments; the Failed child
 * gets none.
 */
package app.softwareupdate

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.softwareupdate.SoftwareUpdateFragment
import com.priririx.headphones.flows.softwareupdate.available.SoftwareUpdateAvailableFragment
import com.priririx.headphones.flows.softwareupdate.unavailable.SoftwareUpdateUnavailableFragment
import app.softwareupdate.SoftwareUpdateViewModel.Availability
import notifications.badges.SoftwareUpdateFailedFragment

class ChildFragmentSwitcher<T>(val fragment: SoftwareUpdateFragment) : Observer<Availability> {

    override fun onChanged(value: Availability) {
        val availability = value
        val fragmentManager = fragment.childFragmentManager
        when(availability) {
            SoftwareUpdateViewModel.Availability.Available -> {
                fragmentManager.commit {
                    // The identifier is read from the parent's args on every change and stored
                    // under the same bundle key as in the Unavailable branch.
                    val identifier = fragment.args.identifier
                    replace(R.id.softwareChildFragment, SoftwareUpdateAvailableFragment().apply {
                        arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to identifier)
                    })
                }

            }
            SoftwareUpdateViewModel.Availability.Failed -> {
                fragmentManager.commit {
                    replace(R.id.softwareChildFragment, SoftwareUpdateFailedFragment())
                }                
            }
            SoftwareUpdateViewModel.Availability.Unavailable -> {
                fragmentManager.commit {
                    val identifier = fragment.args.identifier
                    replace(R.id.softwareChildFragment, SoftwareUpdateUnavailableFragment().apply {
                        arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to identifier)
                    })
                }
            }
        }
    }
}
