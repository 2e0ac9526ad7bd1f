/*
 * Describes one sheet page (an icon resource, the fragment class to show and the feature classes
 * it needs) and parcels it by hand. writeToParcel and createFromParcel must keep one order:
 * drawable, destination, feature count, then each feature class.
 */
package g.a.a.a.sheet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.feature.Feature

data class ModuleData(
    @DrawableRes val drawable: Int,
    val destination: Class<out Fragment>,
    val requiredFeatures: List<Class<out Feature>>,
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(drawable)
        // Class objects are Serializable, so they are written with writeSerializable and cast back
        // unchecked on read.
        parcel.writeSerializable(destination)
        parcel.writeInt(requiredFeatures.size)
        requiredFeatures.forEach { parcel.writeSerializable(it) }
    }

    companion object CREATOR : Parcelable.Creator<ModuleData> {
        override fun createFromParcel(parcel: Parcel): ModuleData {
            val drawable = parcel.readInt()

            @Suppress("UNCHECKED_CAST")
            val destination = parcel.readSerializable() as Class<out Fragment>
            // The count written ahead of the classes sets how many are read back; an empty list
            // writes 0 and reads none.
            @Suppress("UNCHECKED_CAST")
            val requiredFeatures = ArrayList<Class<out Feature>>()
                .also { list ->
                    repeat(parcel.readInt()) {
                        list.add(parcel.readSerializable() as Class<out Feature>)
                    }
                }
            return ModuleData(
                drawable, destination, requiredFeatures
            )
        }

        override fun newArray(size: Int): Array<ModuleData?> = arrayOfNulls(size)
    }
}
