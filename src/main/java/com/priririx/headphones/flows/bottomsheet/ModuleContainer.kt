/*
 * Makes a list of ModuleData parcelable by writing its size and then each element, and rebuilds it
 * by reading that count and then that many elements through ModuleData.CREATOR.
 */
package com.priririx.headphones.flows.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import g.a.a.a.sheet.ModuleData

data class ModuleContainer(val modules: List<ModuleData>) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count must come first because createFromParcel reads it to know how many elements
    // follow, so write and read order must stay in step.
    dest.writeInt(modules.size)
    modules.forEach { it.writeToParcel(dest, 0) }
  }

  companion object {
    class ModuleCreator : Parcelable.Creator<ModuleContainer> {
      override fun createFromParcel(parcel: Parcel): ModuleContainer {
        return ModuleContainer(
            mutableListOf<ModuleData>().apply {
              repeat(parcel.readInt()) {
                this.add(ModuleData.CREATOR.createFromParcel(parcel))
              }
            })
      }

      override fun newArray(size: Int): Array<ModuleContainer?> = arrayOfNulls(size)
    }

    @JvmField val CREATOR: Parcelable.Creator<ModuleContainer> = ModuleCreator()
  }
}
