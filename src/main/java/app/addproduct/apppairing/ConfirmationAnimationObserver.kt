/*
 * Applies confirmation animation options to the pairing fragment's Lottie views whenever the
 * observed options change. Each option is paired by index with a view, sized from its optional
 * animationSize, placed by its biases and then handed to AppUtils.visibleIf. A null value leaves
 * every view as it is.
 */
package app.addproduct.apppairing

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.dashboard.AnimationOptions
import app.util.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.addproduct.apppairing.AppPairingFragment

/**
 * Sizes and positions the confirmation animation views from the given options, then shows them.
 */
internal class ConfirmationAnimationObserver(
        internal val fragment: AppPairingFragment
) : Observer<Array<AnimationOptions>?> {

    override fun onChanged(animations: Array<AnimationOptions>?) {
        animations?.let { animationDetails ->
            val animationViews = if (animationDetails.size > 1) {
                // More than one option uses both the primary and secondary views; options past the
                // second have no view and are ignored.
                arrayOf(
                    fragment.requireView().findViewById<LottieAnimationView>(R.id.confirmationAnimation),
                    fragment.requireView().findViewById<LottieAnimationView>(R.id.confirmationAnimationSecondary))
            } else {
                // A single option drives only the primary view, leaving the secondary view
                // unchanged.
                arrayOf(fragment.requireView().findViewById<LottieAnimationView>(R.id.confirmationAnimation))
            }
            // Views whose layout params are not ConstraintLayout params are skipped entirely,
            // including the visibility update.
            animationViews.forEachIndexed { index, lottieAnimationView ->
                (lottieAnimationView.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                    //if we have a size override, use it, else keep the current size
                    if (animationDetails[index].animationSize != null) {
                        // Width and height come from the same size, so an overridden view is
                        // square; if the fragment's view is gone, the current dimensions are kept.
                        layoutParams.width =
                            fragment.view?.context?.resources?.displayMetrics?.let {
                                AppUtils.dpToPx(
                                    animationDetails[index].animationSize!!,
                                    it
                                ).toInt()
                            }
                                ?: layoutParams.width
                        layoutParams.height =
                            fragment.view?.context?.resources?.displayMetrics?.let {
                                AppUtils.dpToPx(
                                    animationDetails[index].animationSize!!,
                                    it
                                ).toInt()
                            }
                                ?: layoutParams.height
                    }
                    // Biases run from 0 to 1 and place the view between its constraints, with 0.5
                    // centring it.
                    layoutParams.verticalBias = animationDetails[index].animationVerticalBias
                    layoutParams.horizontalBias = animationDetails[index].animationHorizontalBias
                    // Reassigning the params makes the view pick up the changed values.
                    lottieAnimationView.layoutParams = layoutParams
                    AppUtils.visibleIf(lottieAnimationView, predicate = ActiveFlowCheck(this))
                }
            }
        }
    }
}
