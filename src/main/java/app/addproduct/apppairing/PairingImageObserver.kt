/*
 * For each pairing status string, sets the fragment's pairing image to the
 * ConfirmationOfPossession resource that the device image gives for that status. The fragment is
 * reached through the state observer.
 */
package app.addproduct.apppairing

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.device.image.DeviceImage
import app.device.image.ImageType
import com.priririx.headphones.R

internal class PairingImageObserver(private val productType: DeviceImage, private val statusObserver: PairingStateObserver) : Observer<String> {
    override fun onChanged(status: String) = statusObserver.fragment
            .requireView()
            .findViewById<ImageView>(R.id.pairingImage)
            .setImageResource(productType.getImageResource(ImageType.ConfirmationOfPossession, status))

}
