/*
 * Shows an error snackbar anchored to the fragment's scroll layout each time the observed error
 * event fires; the event carries no data.
 */
package app.anc.settings

import androidx.lifecycle.Observer
import com.priririx.headphones.R
import com.priririx.headphones.core.customviews.BottomFadeNestedScrollView
import com.priririx.headphones.core.customviews.ErrorSnackbar

class ErrorObserver<T>(private val owner: MiraLiteNoiseCancelFragment) : Observer<Unit> {
    override fun onChanged(t: Unit?) {
        ErrorSnackbar.make(owner.requireView().findViewById<BottomFadeNestedScrollView>(R.id.miraLiteNoiseCancelLayout)).show()
    }
}
