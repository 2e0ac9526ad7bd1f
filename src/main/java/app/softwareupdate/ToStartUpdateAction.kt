/*
 * Navigation direction to the start-update destination, handing over the device identifier under
 * the key "identifier".
 */
package app.softwareupdate

import android.os.Bundle
import android.os.Parcelable
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToStartUpdateAction(
    val identifier: ParcelableDeviceIdentifier
) : NavDirections {

    override val arguments: Bundle
        get() {
        // Each access builds a new Bundle. The identifier is stored as a Parcelable when its type
        // implements Parcelable, else as Serializable, and any other type throws
        // UnsupportedOperationException.
        val bundle = android.os.Bundle()
        if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
            bundle.putParcelable("identifier", this.identifier as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
            bundle.putSerializable("identifier", this.identifier as Serializable)
        } else {
            throw UnsupportedOperationException(ParcelableDeviceIdentifier::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    override val actionId: Int get() = R.id.toStartUpdateFragment

    /**
     * The string names the target fragment, not this action class.
     */
    override fun toString(): String = "ToStartUpdateFragment(identifier=$identifier)"

}
