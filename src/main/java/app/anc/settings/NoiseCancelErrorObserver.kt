package app.anc.settings

import androidx.lifecycle.Observer
import com.priririx.headphones.R
import com.priririx.headphones.core.customviews.BottomFadeNestedScrollView
import com.priririx.headphones.core.customviews.ErrorSnackbar

/**
 *  Shows an error snackbar on the noise cancel layout
 *  whenever the observed error event fires.
 */
class NoiseCancelErrorObserver<T>(private val fragment: NoiseCancelFragment) : Observer<T> {
    /**
     * The emitted value is ignored; every change, even null, shows the snackbar over
     * rpcNoiseCancelLayout.
     */
    override fun onChanged(u: T) {
        ErrorSnackbar
            .make(fragment.findCachedViewById(R.id.rpcNoiseCancelLayout) as BottomFadeNestedScrollView)
            .show()
    }
}
