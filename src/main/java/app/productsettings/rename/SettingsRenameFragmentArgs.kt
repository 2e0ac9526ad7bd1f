/*
 * Rebuilds the rename screen's navigation arguments from a Bundle, accepting only a non-null
 * device identifier stored under the "identifier" key and throwing in every other case.
 */
package app.productsettings.rename

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import java.io.Serializable

public data class SettingsRenameFragmentArgs(
  public val identifier: ParcelableDeviceIdentifier,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SettingsRenameFragmentArgs {
      // Set before reading so the Bundle can unparcel the identifier's class.
      bundle.setClassLoader(SettingsRenameFragmentArgs::class.java.classLoader)
      val __identifier : ParcelableDeviceIdentifier?
      if (bundle.containsKey("identifier")) {
        if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java) ||
            Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
          // The nullable cast lets an explicit null reach the check below, which rejects it with a
          // clear message.
          __identifier = bundle.get("identifier") as ParcelableDeviceIdentifier?
          if (__identifier == null) {
            throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ParcelableDeviceIdentifier::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // No default exists, so the caller must always supply this key.
        throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
      }
      return SettingsRenameFragmentArgs(__identifier)
    }
  }
}
