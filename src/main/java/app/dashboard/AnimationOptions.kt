/*
 * Parcelable holder for an animation's vertical and horizontal bias and its optional size.
 */
package app.dashboard

import android.os.Parcel
import android.os.Parcelable

data class AnimationOptions(val animationVerticalBias: Float, val animationHorizontalBias: Float, val animationSize: Float? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeFloat(animationVerticalBias)
        writeFloat(animationHorizontalBias)
        // A null size is written as a lone 0, otherwise as 1 followed by the float.
        // createFromParcel reads that flag before it decides whether to read a float.
        animationSize?.let {
            writeInt(1)
            writeFloat(it)
        }  ?: writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<AnimationOptions> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            AnimationOptions(readFloat(), readFloat(), if (readInt() != 0) readFloat() else null)
        }

        override fun newArray(size: Int) = arrayOfNulls<AnimationOptions?>(size)
    }

}
