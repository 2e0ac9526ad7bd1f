/*
 * On click, sets the view model's connect event to that view model, skipping when either is null.
 */
package addedproducts

import android.view.View

class BackClickListener(private val fragment: AddedProductFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel?.connectEvent?.value = fragment.viewModel
    }
}
