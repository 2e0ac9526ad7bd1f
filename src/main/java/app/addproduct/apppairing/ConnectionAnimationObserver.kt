/*
 * Reacts to the pairing screen's loading flag by switching between the pairing content and a
 * loading spinner. It copies the flag into the fragment's hardware-confirmation field, then
 * observes the view model's animation options with a ConfirmationAnimationObserver.
 */
package app.addproduct.apppairing

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import app.util.visibleIfDefault
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.addproduct.apppairing.AppPairingFragment

internal class ConnectionAnimationObserver(val fragment: AppPairingFragment) : Observer<Boolean?> {

    override fun onChanged(showLoadingAnimation: Boolean?) {
        // A null value throws here. False means loading has ended, so the image and texts get true
        // and the spinner gets false.
        val shouldShowConfirmationAnimation = !showLoadingAnimation!!
        with(AppPairingFragment) {
            fragment.requireView().findViewById<ImageView>(R.id.pairingImage).visibleIfDefault { shouldShowConfirmationAnimation }

            // The stored field ends up equal to the incoming flag, for example true while loading,
            // and ActiveFlowCheck reads this field.
            fragment.shouldShowHardwareConfirmationAnimation = !shouldShowConfirmationAnimation

            fragment.requireView().findViewById<TextView>(R.id.pairingTitle).visibleIfDefault { shouldShowConfirmationAnimation }
            fragment.requireView().findViewById<TextView>(R.id.pairingText).visibleIfDefault { shouldShowConfirmationAnimation }
            fragment.requireView().findViewById<TextView>(R.id.confirmationSetupTitle).visibleIfDefault { shouldShowConfirmationAnimation }

            fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingSpinner).visibleIfDefault { !shouldShowConfirmationAnimation }
            fragment.viewModel.animationOptions.observe(fragment.viewLifecycleOwner, ConfirmationAnimationObserver(fragment))
        }
    }
}
