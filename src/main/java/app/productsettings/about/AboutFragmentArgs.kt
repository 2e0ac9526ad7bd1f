/*
 * Reads the about screen's single required navigation argument, a device identifier, from a
 * Bundle, throwing when it is absent or null.
 */
package app.productsettings.about

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import java.io.Serializable

data class AboutFragmentArgs(
        val identifier : ParcelableDeviceIdentifier
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle) : AboutFragmentArgs {
            // Sets the class loader so the identifier can be unmarshalled from the bundle using
            // this app's classes.
            bundle.classLoader = AboutFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("identifier")) {
                throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
            }

            // Checks at runtime that the identifier type can be stored in a bundle at all.
            if (!Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java) && !Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
                throw UnsupportedOperationException(ParcelableDeviceIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // A key that is present but mapped to null still fails below, because the property is
            // non-null.
            val identifier = bundle.get("identifier") as ParcelableDeviceIdentifier?
            if(identifier == null) {
                throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
            }

            return AboutFragmentArgs(identifier)
        }
    }
}
