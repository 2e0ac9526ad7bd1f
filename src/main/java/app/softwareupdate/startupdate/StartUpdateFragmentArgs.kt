/*
 * Parses the start-update screen's navigation arguments from a Bundle; its only argument is a
 * required, non-null device identifier stored under "identifier".
 */
package app.softwareupdate.startupdate

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import java.io.Serializable

data class StartUpdateFragmentArgs(
        val identifier: ParcelableDeviceIdentifier
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartUpdateFragmentArgs {
            // The bundle needs this class loader so that it can unparcel the identifier type.
            bundle.setClassLoader(StartUpdateFragmentArgs::class.java.classLoader)
            val __identifier : ParcelableDeviceIdentifier
            // An absent key or a null value throws IllegalArgumentException, since no default
            // value exists.
            if (bundle.containsKey("identifier")) {
                // Reading is only supported for Parcelable or Serializable identifier types; any
                // other type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java) || Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
                    __identifier = bundle.get("identifier") as ParcelableDeviceIdentifier?
                            ?: throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ParcelableDeviceIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
            }
            return StartUpdateFragmentArgs(__identifier)
        }
    }
}
