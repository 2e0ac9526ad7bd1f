/*
 * Navigation directions to the app pairing screen, carrying device identifiers as a parcelable
 * array under "identifiers"; hash and text forms use the array contents.
 */
package app.nearby.products

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R

data class ToAppPairingFragmentArgs(
        val identifiers: Array<ParcelableDeviceIdentifier>
) : NavDirections {

    override val actionId get() = R.id.toAppPairingFragment

    /**
     * A new Bundle is built on every read.
     */
    override val arguments get() = Bundle().apply {
        putParcelableArray("identifiers", identifiers)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ToAppPairingFragmentArgs) {
            // Arrays compare by reference here, so two instances are equal only when they share
            // one array.
            return identifiers == other.identifiers
        }
        return false
    }

    override fun hashCode(): Int {
        return identifiers.contentHashCode()
    }

    override fun toString(): String {
        return "ToAppPairingFragment(identifiers=${identifiers.contentToString()})"
    }
}
