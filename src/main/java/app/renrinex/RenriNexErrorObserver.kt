/*
 * Shows an error snackbar over the RenriNex layout whenever the observed value changes; the value
 * itself is ignored, so any emission counts as an error to show.
 */
package app.renrinex

import androidx.constraintlayout.widget.ConstraintLayout
import com.priririx.headphones.R
import com.priririx.headphones.core.customviews.ErrorSnackbar
import com.priririx.headphones.flows.productsettings.renrinex.RenriNexFragment
import androidx.lifecycle.Observer

class RenriNexErrorObserver<T>(private val fragment: RenriNexFragment) : Observer<T> {

    override fun onChanged(value: T) {
        ErrorSnackbar.make(
                fragment.requireView().findViewById<ConstraintLayout>(R.id.renriNexLayout)
        ).show()
    }
}
