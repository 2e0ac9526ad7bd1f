/*
 * Runnable that enables the fragment's primary RenameButton when hasConnectedPair is true and
 * disables it when false; a null flag throws when run.
 */
package app.productsettings.rename

import com.priririx.headphones.R
import com.priririx.headphones.flows.customviews.RenameButton
import com.priririx.headphones.flows.productsettings.rename.AddProductRenameFragment

class PrimaryButtonEnabler (private val addProductRenameFragment: AddProductRenameFragment, private val hasConnectedPair: Boolean?) : Runnable {
    override fun run() {
        addProductRenameFragment.findCachedViewById<RenameButton>(R.id.primaryButton).isEnabled = hasConnectedPair!!
    }

}
