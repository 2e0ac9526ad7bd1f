/*
 * Receives a battery's charge state as a DeviceBattery ChargeState value.
 */
package app.headphones.ui.battery.listener

import app.dashboard.batteries.DeviceBattery

interface BatteryStateListener {
    fun setState(value: DeviceBattery.ChargeState)
}
