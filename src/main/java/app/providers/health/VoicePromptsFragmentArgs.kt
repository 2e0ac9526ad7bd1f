/*
 * Holds the device identifier passed as a navigation argument to the voice prompts screen and
 * rebuilds it from a Bundle. fromBundle either returns arguments with a non-null identifier or
 * throws, so no instance is built with a missing identifier.
 */
package app.providers.health

import android.os.Bundle
import android.os.Parcelable
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import androidx.navigation.NavArgs
import java.io.Serializable

data class VoicePromptsFragmentArgs(
    val identifier: ParcelableDeviceIdentifier
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoicePromptsFragmentArgs {
            // The class loader must be set before reading so that the custom parcelable identifier
            // can be unmarshalled.
            bundle.setClassLoader(VoicePromptsFragmentArgs::class.java.classLoader)
            val __identifier : ParcelableDeviceIdentifier?
            if (bundle.containsKey("identifier")) {
                // Only Parcelable or Serializable types are read; any other type makes fromBundle
                // throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java) ||
                        Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
                    __identifier = bundle.get("identifier") as ParcelableDeviceIdentifier?
                } else
                    throw UnsupportedOperationException(
                            ParcelableDeviceIdentifier::class.java.name +
                                    " must implement Parcelable or Serializable or must" +
                                    " be an Enum.")
                // A present key holding null is rejected in the same way as a missing key, so the
                // constructor always receives a non-null identifier.
                if (__identifier == null) {
                    throw IllegalArgumentException("Argument \"identifier\" is marked as non-null" +
                            " but was passed a null value.")
                }
            } else
                throw IllegalArgumentException("Required argument \"identifier\" is missing and" +
                        " does not have an android:defaultValue")
            return VoicePromptsFragmentArgs(__identifier)
        }
    }
}
