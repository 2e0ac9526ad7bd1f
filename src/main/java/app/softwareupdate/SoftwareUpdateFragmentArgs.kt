/*
 * Rebuilds the software-update screen's required device identifier from a navigation Bundle,
 * throwing rather than returning args with a missing value.
 */
package app.softwareupdate

import android.os.Bundle
import android.os.Parcelable
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import androidx.navigation.NavArgs
import java.io.Serializable

data class SoftwareUpdateFragmentArgs(
    val identifier: ParcelableDeviceIdentifier
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SoftwareUpdateFragmentArgs {
            // The bundle's class loader is set before reading so the Parcelable identifier can be
            // unmarshalled with this module's classes.
            bundle.classLoader = SoftwareUpdateFragmentArgs::class.java.classLoader
            val map = kotlin.collections.mutableMapOf<kotlin.String, kotlin.Any?>()
            if (bundle.containsKey("identifier")) {
                // This tests the declared class, not the stored value: only a Parcelable or
                // Serializable identifier type can be read, and any other type throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
                    map["identifier"] = bundle.get("identifier") as ParcelableDeviceIdentifier?
                } else {
                    throw UnsupportedOperationException(ParcelableDeviceIdentifier::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like an absent key, so the
                // non-null identifier property always holds a value.
                if (map["identifier"] == null) {
                    throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"identifier\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return SoftwareUpdateFragmentArgs(map["identifier"] as
                    com.tortenor.devicelibrary.ParcelableDeviceIdentifier)
        }
    }
}
