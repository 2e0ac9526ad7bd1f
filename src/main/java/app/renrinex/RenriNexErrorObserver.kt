package app.renrinex

import androidx.constraintlayout.widget.ConstraintLayout
import com.priririx.headphones.R
import com.priririx.headphones.core.customviews.ErrorSnackbar
import com.priririx.headphones.flows.productsettings.renrinex.RenriNexFragment
import i0.r.u

class RenriNexErrorObserver<T>(private val fragment: RenriNexFragment) : u<T> {

    override fun d(value: T) {
        ErrorSnackbar.make(
                fragment.requireView().findViewById<ConstraintLayout>(R.id.renriNexLayout)
        ).f()
    }
}
