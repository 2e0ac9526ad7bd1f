/*
 * Sets up the pairing screen once the device image type is known. It picks the model-specific
 * pairing text and starts observing pairing status to swap the image. It then either hides the
 * switch animation or repositions and plays it. A null type leaves the screen untouched.
 */
package app.addproduct.apppairing

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.tortenor.headphones.v2.R
import com.priririx.headphones.R as IdR
import com.priririx.headphones.flows.dashboard.addproduct.apppairing.AppPairingFragment
import app.device.image.DeviceImage
import app.util.AppUtils
import app.util.hide
import app.util.show
import kotlin.NoWhenBranchMatchedException

class PairingStateObserver(internal val fragment: AppPairingFragment, private val viewModel: AppPairingViewModel) : Observer<DeviceImage?> {

    override fun onChanged(productType: DeviceImage?) {

        productType?.let {
            // Models share text strings by group. For example, Pi3Image and Pi4Image both get
            // HAR_001_02, while Px6Image alone gets HAR_001_04.
            val pairingTextResource = when {
                productType == DeviceImage.Px5Image ||
                productType == DeviceImage.Px7Image ||
                productType == DeviceImage.Px8Image ||
                productType == DeviceImage.Px7S2Image ||
                productType == DeviceImage.Px7S2eImage ->
                    R.string.HAR_001_03
                productType == DeviceImage.Pi4Image ||
                    productType == DeviceImage.Pi3Image -> R.string.HAR_001_02
                productType == DeviceImage.Px6Image -> R.string.HAR_001_04
                productType == DeviceImage.Pi5Image ||
                        productType == DeviceImage.Pi5S2Image ||
                        productType == DeviceImage.Pi7Image ||
                        productType == DeviceImage.Pi7S2Image -> R.string.HAR_001_05
                else -> throw NoWhenBranchMatchedException()
            }

            val pairingTextView = fragment.requireView().findViewById<TextView>(IdR.id.pairingText)
            pairingTextView.text = fragment.getString(pairingTextResource)
            // A new PairingImageObserver is registered for every non-null product type, bound to
            // the view lifecycle.
            viewModel.pairingStatus.observe(fragment.viewLifecycleOwner, PairingImageObserver(productType, this@PairingStateObserver))

            if (productType != DeviceImage.Px7Image && productType != DeviceImage.Px5Image) { // only px7/px5 show the switch animation
                fragment.requireView().findViewById<LottieAnimationView>(IdR.id.switchAnimation).cancelAnimation()
                fragment.requireView().findViewById<LottieAnimationView>(IdR.id.switchAnimation).hide()
            } else { // manipulate the constraints of px7/px5 switch animation.
                val switchAnimationParams = fragment
                        .requireView()
                        .findViewById<LottieAnimationView>(IdR.id.switchAnimation)
                        .layoutParams as ViewGroup.LayoutParams
                // Because of the safe cast, layout params that are not ConstraintLayout params
                // skip the constraint changes, but they are still reassigned and the animation
                // still plays.
                val pairingImageLayout = switchAnimationParams as? ConstraintLayout.LayoutParams
                pairingImageLayout?.let {
                    // Px7 anchors the animation to the image's left edge with a 48dp bottom
                    // margin, and Px5 anchors it to the right edge with 24dp. toInt truncates the
                    // converted pixel value.
                    if (productType == DeviceImage.Px7Image) {
                        it.leftToLeft = fragment.requireView().findViewById<ImageView>(IdR.id.pairingImage).id
                        it.bottomMargin = AppUtils.dpToPx(48.0f, fragment.resources.displayMetrics).toInt()
                    } else
                        if (productType == DeviceImage.Px5Image) {
                            it.rightToRight = fragment.requireView().findViewById<ImageView>(IdR.id.pairingImage).id
                            it.bottomMargin = AppUtils.dpToPx(24.0f, fragment.resources.displayMetrics).toInt()
                        }
                }

                with(fragment.requireView().findViewById<LottieAnimationView>(IdR.id.switchAnimation)) {
                    // Reassigning layoutParams makes the view apply the changed constraints and
                    // margin.
                    layoutParams = switchAnimationParams
                    playAnimation()
                    show()
                }

            }
        }
    }
}
