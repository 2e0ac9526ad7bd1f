/*
 * Receives a battery level as an integer; implementers choose any clamping.
 */
package app.headphones.ui.battery.listener

interface BatteryLevelListener {
    fun setLevel(value: Int)
}
