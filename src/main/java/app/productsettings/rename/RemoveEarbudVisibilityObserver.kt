/*
 * Reacts to a Boolean flag that must be non-null. When the flag is false, it starts observing
 * removeEarbudAnimation for the view's lifetime. In both cases it sets the animation view's
 * visibility from the flag's negation through InvertedBooleanSupplier.
 */
package app.productsettings.rename

import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import app.util.visibleIf
import com.priririx.headphones.R
import com.priririx.headphones.flows.productsettings.rename.SettingsRenameFragment

class RemoveEarbudVisibilityObserver(val settingsRenameFragment: SettingsRenameFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if(!t!!){
            settingsRenameFragment.viewModel.removeEarbudAnimation.observe(settingsRenameFragment.viewLifecycleOwner, RemoveEarbudAnimationObserver(this))
        }
        settingsRenameFragment.findCachedViewById<LottieAnimationView>(R.id.removeEarbudAnimation).visibleIf(false, InvertedBooleanSupplier(t))
    }
}
