/*
 * Replaces the pairing screen image with the confirmation-of-possession picture that the resolver
 * picks for each new product model value.
 */
package app.oobe.pairing

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.device.image.DeviceImage
import app.device.image.ImageType
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.productoob.EnablePairingModeFragment

class PairingImageObserver<T>(val fragment: EnablePairingModeFragment, val imageResolver: DeviceImage) : Observer<T> {

    override fun onChanged(productModel: T) {
        // Each value must be a String; any other T makes this cast throw.
        fragment.requireView().findViewById<ImageView>(R.id.enablePairingImage).setImageResource(imageResolver.getImageResource(ImageType.ConfirmationOfPossession, productModel as String))
    }
}
