/*
 * Navigation directions to the software-updating screen, carrying the device identifier in the
 * argument bundle under "identifier".
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import java.io.Serializable

class ToSoftwareUpdatingDirections(
  val identifier: ParcelableDeviceIdentifier
) : NavDirections {
  override val actionId: Int = R.id.toSoftwareUpdatingFragment

  override val arguments: Bundle get() {
    val __result = Bundle()
    // The argument type is checked at run time: Parcelable is preferred, Serializable is the
    // fallback, and any other type throws UnsupportedOperationException when the bundle is built.
    if (Parcelable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
      __result.putParcelable("identifier", this.identifier as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ParcelableDeviceIdentifier::class.java)) {
      __result.putSerializable("identifier", this.identifier as Serializable)
    } else {
      throw UnsupportedOperationException(ParcelableDeviceIdentifier::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

    /**
     * Two directions are equal when their identifiers are equal. hashCode uses the identifier too,
     * so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false

      other as ToSoftwareUpdatingDirections

      if (identifier != other.identifier) return false

      return true
    }

    override fun hashCode(): Int {
      return identifier.hashCode()
    }

    override fun toString(): String {
      return "ToSoftwareUpdatingFragment(identifier=$identifier)"
    }
}
