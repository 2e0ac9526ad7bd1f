/*
 * Receives a true or false charging flag for a battery.
 */
package app.headphones.ui.battery.listener

interface ChargingListener {
    fun setCharging(value: Boolean)
}
