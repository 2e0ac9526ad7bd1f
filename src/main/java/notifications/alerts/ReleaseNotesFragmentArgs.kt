/*
 * Holds the release notes screen's navigation argument and rebuilds it from a Bundle. The Bundle
 * must hold a non-null device identifier under the "identifier" key.
 */
package notifications.alerts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import java.io.Serializable

data class ReleaseNotesFragmentArgs(
    val identifier: ParcelableDeviceIdentifier
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReleaseNotesFragmentArgs {
            // Setting this class's loader on the bundle lets the stored identifier object be
            // unmarshalled.
            bundle.setClassLoader(
                ReleaseNotesFragmentArgs::class.java.classLoader
            )

            return ReleaseNotesFragmentArgs(
                if (bundle.containsKey("identifier")) {
                    // Both checks depend only on the identifier's class. If it implements neither
                    // interface, an UnsupportedOperationException is thrown even when the key is
                    // present.
                    if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java) || Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
                        bundle.get("identifier") as ParcelableDeviceIdentifier?
                            ?: throw IllegalArgumentException(
                                "Argument \"identifier\" is marked as non-null but was passed a null value."
                            )
                    } else {
                        throw UnsupportedOperationException(
                            ParcelableDeviceIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    // A missing key fails here, while a present key holding null fails above; both
                    // throw IllegalArgumentException, with different messages.
                    throw IllegalArgumentException(
                        "Required argument \"identifier\" is missing and does not have an android:defaultValue"
                    )
                }
            )
        }
    }
}
