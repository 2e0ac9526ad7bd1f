/*
 * Navigation directions that carry a device identifier to the destination of the
 * toRenriNexFragment action. Because this is a data class, two instances with equal identifiers
 * compare equal.
 */
package app.settings.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import java.io.Serializable

data class ToRenriNexFragment(val identifier: ParcelableDeviceIdentifier) : NavDirections {
    override val actionId: Int = R.id.toRenriNexFragment
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the declared class, not on the instance, so every call takes the same
        // branch. It tries Parcelable first, then Serializable, and otherwise the getter throws.
        // Each access builds a new Bundle with the key "identifier".
        if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
            result.putParcelable("identifier", this.identifier as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
            result.putSerializable("identifier", this.identifier as Serializable)
        } else {
            throw UnsupportedOperationException(ParcelableDeviceIdentifier::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
