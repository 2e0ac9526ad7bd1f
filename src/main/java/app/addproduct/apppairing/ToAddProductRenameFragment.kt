/*
 * Describes navigation to the add product rename screen, packing one device identifier into the
 * argument bundle under the key "identifier".
 */
package app.addproduct.apppairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import java.io.Serializable

data class ToAddProductRenameFragment(

    val identifier: ParcelableDeviceIdentifier

) : NavDirections {
    override val arguments
        get() =
            Bundle().apply {
                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
                    putParcelable("identifier", identifier as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
                    putSerializable("identifier", identifier as Serializable)
                } else {
                    // Reached only when the identifier type implements neither interface.
                    throw UnsupportedOperationException(ParcelableDeviceIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

    /**
     * The action resource id that the navigation controller follows.
     */
    override val actionId
        get() =
            R.id.toAddProductRenameFragment
}
