/*
 * Shows batteries in a fixed set of slots: batteries are sorted by type and matched to slots by
 * position, each filled slot gets its two views bound and shown, and the remaining slots are
 * hidden.
 */
package com.priririx.headphones.flows.customviews.battery

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.dashboard.batteries.DeviceBattery
import app.headphones.ui.battery.SlotsProvider
import app.util.AppUtils
import app.util.hide
import app.util.show
import com.tortenor.headphones.v2.R

class MultiBatteryView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

  /**
   * Resolved on first use, which comes after init has inflated the layout.
   */
  private val slots: List<BatterySlot> by lazy(SlotsProvider(this))

  init {
    inflate(context, R.layout.item_multi_battery_view, this)
  }

  fun setBatteries(batteries: Iterable<DeviceBattery>) {
    // Example: with three slots and two batteries, slots 0 and 1 show the batteries in type order
    // and slot 2 is hidden; batteries beyond the slot count are not shown.
    val batteryList = batteries.sortedWith(BatteryComparator())
    slots.forEachIndexed { index, slot ->
      val type = slot.type
      val battery = slot.battery
      batteryList.getOrNull(index).let {
        // Describes the update; built but never logged
        val message = "Updating slot $slot to display battery $it"
        if (it == null) {
          type.hide()
          battery.hide()
        } else {
          AppUtils.bindBattery(type, it)
          // Re-measures and redraws after binding so the view shows the new battery.
          type.requestLayout()
          type.invalidate()
          AppUtils.bindBattery(battery, it)
          battery.requestLayout()
          battery.invalidate()
          type.show()
          battery.show()
        }
      }
    }
  }

  class BatteryComparator : Comparator<DeviceBattery> {
    /**
     * Uses the natural order of type; sortedWith is stable, so batteries of equal type keep their
     * input order.
     */
    override fun compare(o1: DeviceBattery, o2: DeviceBattery): Int = compareValues(o1.type, o2.type)
  }

  data class BatterySlot(
      val type: BatteryTypeView,
      val battery: BatteryView,
  )
}
