/*
 * Drives the product screen from connection state changes: it plays the connect or connecting
 * animation on the product image and manages the software update badge. On connect it hands the
 * device and its metadata to the software update view model and starts observing availability; on
 * disconnect it stops that observation and hides the badge.
 */
package addedproducts

import android.widget.ImageView
import app.dashboard.ConnectionState
import app.util.AppUtils
import com.tortenor.headphones.v2.R
import com.priririx.headphones.R.id
import android.view.View
import androidx.lifecycle.Observer
import app.util.TAG
import app.util.logv

class ConnectionStateObserver(val fragment: AddedProductFragment, val viewModel: AddedProductViewModel) :
    Observer<ConnectionState> {

    override fun onChanged(it: ConnectionState) {
        logv(TAG) { "AddedProductFragment received isConnectedEvent: $it" }
        // requireNotNull throws IllegalArgumentException if a null state is delivered.
        when(requireNotNull(it)) {
            ConnectionState.CONNECTED -> {
                val productImage = fragment.requireView().findViewById<ImageView>(id.productImage)
                AppUtils.startAnimation(productImage, R.animator.product_image_connect_disconnect_animator)

                val device = viewModel.device
                fragment.softwareUpdateViewModel.setDevice(device?.identifier)
                // Both observers are bound to the view lifecycle, so they stop when the fragment's
                // view is destroyed.
                fragment.softwareUpdateViewModel.availability.observe(fragment.viewLifecycleOwner, BadgeStateObserver(fragment))
                
                fragment.metadataRepository.metadataFor(device).observe(fragment.viewLifecycleOwner,
                    MetadataObserver(fragment)
                )
            }

            // Removing availability observers first keeps a late availability change from fading
            // the badge back in.
            ConnectionState.DISCONNECTED -> {
                fragment.softwareUpdateViewModel.availability.removeObservers(fragment.viewLifecycleOwner)
                val softwareUpdateBadge = fragment.requireView().findViewById<View>(id.softwareUpdateBadgeBlurView)
                AppUtils.fadeOut(softwareUpdateBadge, shouldAnimate = true)
                val productImage = fragment.requireView().findViewById<ImageView>(id.productImage)
                AppUtils.startAnimation(productImage, R.animator.product_image_connect_disconnect_animator)
            }

            ConnectionState.CONNECTING -> {
                val productImage: ImageView = fragment.requireView().findViewById(id.productImage)
                AppUtils.startAnimation(productImage, R.animator.product_image_connecting_animator)
            }

        }
    }
}
