/*
 * Each emission opens a non-cancelable confirm dialog from the dialog_having_trouble layout and
 * stores it in the fragment's troubleDialog, overwriting any earlier reference.
 */
package app.addproduct.apppairing

import androidx.lifecycle.Observer
import com.priririx.headphones.core.R
import com.priririx.headphones.flows.dashboard.addproduct.apppairing.AppPairingFragment
import app.cache.monitor.DialogFactory

internal class HavingTroubleObserver(private val fragment: AppPairingFragment) : Observer<Unit> {
    override fun onChanged(notUsed: Unit) {
        fragment.troubleDialog = DialogFactory.showConfirmDialog(
                fragment.requireContext(),
                R.layout.dialog_having_trouble,
                cancelable = false
        )
    }
}
