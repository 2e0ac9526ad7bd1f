/*
 * Holds the device identifiers handed to the app pairing screen as navigation arguments, and
 * rebuilds them from a Bundle through fromBundle, which throws rather than return partial
 * arguments.
 */
package app.addproduct.apppairing

import android.os.Bundle
import androidx.navigation.NavArgs
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier

data class AppPairingFragmentArgs(

    val identifiers: Array<ParcelableDeviceIdentifier>

) : NavArgs {

    //region Overrides
    override fun equals(other: Any?) =
        if (this === other) {
            true
        } else {
            (other is AppPairingFragmentArgs) && identifiers == other.identifiers
        }

    /**
     * Hashes the array contents, so two instances whose identifier elements are equal hash alike.
     */
    override fun hashCode() =
        identifiers.contentHashCode()

    override fun toString() =
        "AppPairingFragmentArgs(identifiers=${identifiers.contentToString()})"

    //endregion

    companion object {

        //region Functions
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): AppPairingFragmentArgs {
            // The class loader must be set before reading so the bundle can unparcel the
            // ParcelableDeviceIdentifier elements.
            bundle.setClassLoader(AppPairingFragmentArgs::class.java.classLoader)
            return if (bundle.containsKey("identifiers")) {
                AppPairingFragmentArgs(
                    bundle.getParcelableArray("identifiers")?.map { it as ParcelableDeviceIdentifier }?.toTypedArray()
                        ?: throw IllegalArgumentException("Argument \"identifiers\" is marked as non-null but was passed a null value.")
                )
            } else {
                // A missing key throws here; a key present with a null array throws in the branch
                // above instead.
                throw IllegalArgumentException("Required argument \"identifiers\" is missing and does not have an android:defaultValue")
            }
        }

        //endregion

    }

}
