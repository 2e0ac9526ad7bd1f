/*
 * Receives which battery a view represents, as a DeviceBattery BatteryType.
 */
package app.headphones.ui.battery.listener

import app.dashboard.batteries.DeviceBattery

interface EarbudTypeListener {
    fun setType(value: DeviceBattery.BatteryType)
}
