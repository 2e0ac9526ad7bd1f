/*
 * Rebuilds the pager screen's two required arguments from a Bundle: a device identifier under
 * "identifier" and a module container under "modules". fromBundle reads the keys in that order,
 * checks that each type can be stored in a Bundle, casts the stored value, and throws on a missing
 * key or a null value, so it never returns a partly filled object.
 */
package app.settings.nav

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class BottomSheetContentViewPagerFragmentArgs(
    val identifier: com.tortenor.devicelibrary.ParcelableDeviceIdentifier,
    val modules: com.priririx.headphones.flows.bottomsheet.ModuleContainer
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): BottomSheetContentViewPagerFragmentArgs {
            // Set before any read so that custom Parcelable values are unmarshalled with this
            // app's class loader.
            bundle.setClassLoader(BottomSheetContentViewPagerFragmentArgs::class.java.classLoader)
            val __identifier : com.tortenor.devicelibrary.ParcelableDeviceIdentifier?
            if (bundle.containsKey("identifier")) {
                // The test is on the declared class, not the stored value, so every call takes the
                // same branch. A stored value of another type fails at the cast instead, with
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(com.tortenor.devicelibrary.ParcelableDeviceIdentifier::class.java) ||
                    Serializable::class.java.isAssignableFrom(com.tortenor.devicelibrary.ParcelableDeviceIdentifier::class.java)) {
                    __identifier = bundle.get("identifier") as com.tortenor.devicelibrary.ParcelableDeviceIdentifier?
                } else {
                    throw UnsupportedOperationException(com.tortenor.devicelibrary.ParcelableDeviceIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__identifier == null) {
                    throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key throws here, while a key that is present but holds null throws at
                // the check above.
                throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
            }
            // Read only after identifier has passed, so a bundle lacking both keys reports
            // identifier.
            val __modules : com.priririx.headphones.flows.bottomsheet.ModuleContainer?
            if (bundle.containsKey("modules")) {
                if (Parcelable::class.java.isAssignableFrom(com.priririx.headphones.flows.bottomsheet.ModuleContainer::class.java) ||
                    Serializable::class.java.isAssignableFrom(com.priririx.headphones.flows.bottomsheet.ModuleContainer::class.java)) {
                    __modules = bundle.get("modules") as com.priririx.headphones.flows.bottomsheet.ModuleContainer?
                } else {
                    throw UnsupportedOperationException(com.priririx.headphones.flows.bottomsheet.ModuleContainer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__modules == null) {
                    throw IllegalArgumentException("Argument \"modules\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"modules\" is missing and does not have an android:defaultValue")
            }
            return BottomSheetContentViewPagerFragmentArgs(__identifier, __modules)
        }
    }
}
