/*
 * Holds the four values the Bluetooth classic pairing screen is opened with and rebuilds them from
 * a navigation Bundle. fromBundle checks the keys in turn, identifier first, and throws on the
 * first one that is missing or unusable, so a caller sees one error at a time.
 * ToBluetoothClassicPairingFragment writes these same four keys.
 */
package app.oobe.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import java.io.Serializable

/**
 * Navigation arguments of the Bluetooth classic pairing destination.
 *
 * To read them from a bundle, call [fromBundle].
 */
data class BluetoothClassicPairingFragmentArgs(

        val identifier: ParcelableDeviceIdentifier,

        val productModel: String,

        val productName: String,

        val productCmf: String
) : NavArgs {

    companion object {
        /**
         * Reads the arguments from [bundle] and checks that every required argument is present and non-null.
         *
         * @return An instance of `BluetoothClassicPairingFragmentArgs`
         * @throws IllegalArgumentException if a required argument is missing or null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BluetoothClassicPairingFragmentArgs {
            // The identifier is a custom Parcelable or Serializable class, so the bundle needs a
            // class loader that can find it before any value is read out.
            bundle.classLoader = BluetoothClassicPairingFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("identifier")) {
                throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
            }

            // This tests the class, not the value, so it gives the same result on every call and
            // only fails if the type implements neither interface.
            if (!Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
                throw UnsupportedOperationException("${ParcelableDeviceIdentifier::class.java} must implement Parcelable or Serializable or must be an Enum.")
            }

            // A value of some other type under this key throws ClassCastException here rather than
            // IllegalArgumentException.
            val identifier = bundle.get("identifier") as ParcelableDeviceIdentifier?
            if (identifier == null) {
                throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("productModel")) {
                throw IllegalArgumentException("Required argument \"productModel\" is missing and does not have an android:defaultValue")
            }

            // getString also returns null when the key holds a non-String value. For example,
            // productModel stored as an Int fails with the null-value message, not with a cast
            // error.
            val productModel = bundle.getString("productModel")
            if (productModel == null) {
                throw IllegalArgumentException("Argument \"productModel\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("productName")) {
                throw IllegalArgumentException("Required argument \"productName\" is missing and does not have an android:defaultValue")
            }

            val productName = bundle.getString("productName")
            if (productName == null) {
                throw IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("productCmf")) {
                throw IllegalArgumentException("Required argument \"productCmf\" is missing and does not have an android:defaultValue")
            }

            val productCmf = bundle.getString("productCmf")
            if (productCmf == null) {
                throw IllegalArgumentException("Argument \"productCmf\" is marked as non-null but was passed a null value.")
            }
            // Reached only when all four checks pass. As a data class, two instances with equal
            // fields compare equal.
            return BluetoothClassicPairingFragmentArgs(identifier, productModel, productName, productCmf)
        }
    }
}
