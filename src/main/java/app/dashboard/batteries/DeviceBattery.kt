/*
 * Immutable snapshot of one battery: its level, which part it belongs to, its charge state and
 * whether it is available.
 */
package app.dashboard.batteries

data class DeviceBattery(val level: Int, val type: BatteryType, val chargeState: ChargeState, val available: Boolean) {

    /**
     * The type of battery.
     */
    enum class BatteryType {
        LEFT,
        CASE,
        RIGHT,
        NONE
    }

    enum class ChargeState {
        CHARGING,
        NOT_CHARGING,
        UNKNOWN
    }
}
