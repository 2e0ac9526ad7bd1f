/*
 * Describes the navigation action to the Bluetooth classic pairing screen: the action id plus a
 * Bundle holding the identifier and three strings under the keys that
 * BluetoothClassicPairingFragmentArgs.fromBundle reads.
 */
package app.oobe.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import java.io.Serializable

data class ToBluetoothClassicPairingFragment(val identifier: ParcelableDeviceIdentifier, val productModel: String, val productName: String, val productCmf: String) : NavDirections {
    override val actionId: Int get() = R.id.toBluetoothClassicPairingFragment

    /**
     * A new Bundle is built on every access, so changing a returned Bundle does not affect later
     * reads.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried first, so a class implementing both interfaces is stored as
        // Parcelable. The check depends only on the class, never on the value.
        if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
            result.putParcelable("identifier", this.identifier as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
            result.putSerializable("identifier", this.identifier as Serializable)
        } else {
            throw UnsupportedOperationException("${ParcelableDeviceIdentifier::class.java} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("productModel", this.productModel)
        result.putString("productName", this.productName)
        result.putString("productCmf", this.productCmf)
        return result
    }
}
