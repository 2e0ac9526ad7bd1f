/*
 * A navigation direction to the about screen that carries one device identifier. NavController
 * takes the action from actionId and the arguments from a Bundle that is rebuilt on each read.
 */
package app.settings.nav

import android.os.Bundle
import android.os.Parcelable
import com.tortenor.headphones.v2.R
import java.io.Serializable

data class ToAboutFragment(
    val identifier: com.tortenor.devicelibrary.ParcelableDeviceIdentifier
) : androidx.navigation.NavDirections {
    override val actionId: Int = R.id.toAboutFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type that is both is stored with
            // putParcelable under "identifier". The test uses the declared class, so the branch is
            // the same on every call.
            if (Parcelable::class.java.isAssignableFrom(com.tortenor.devicelibrary.ParcelableDeviceIdentifier::class.java)) {
                result.putParcelable("identifier", this.identifier as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(com.tortenor.devicelibrary.ParcelableDeviceIdentifier::class.java)) {
                result.putSerializable("identifier", this.identifier as Serializable)
            } else {
                throw UnsupportedOperationException(com.tortenor.devicelibrary.ParcelableDeviceIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
