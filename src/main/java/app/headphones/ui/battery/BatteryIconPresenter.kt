/*
 * Draws a battery icon and a fill bar from three stored values, each setter saving its value and
 * then redrawing through update. The init block draws once with the defaults, so both views stay
 * hidden until setCharging(true) arrives.
 */
package app.headphones.ui.battery

import android.widget.ImageView
import app.dashboard.batteries.DeviceBattery
import app.headphones.ui.battery.listener.BatteryLevelListener
import app.headphones.ui.battery.listener.BatteryStateListener
import app.headphones.ui.battery.listener.ChargingListener
import com.tortenor.headphones.v2.R
import app.util.hide
import app.util.show
import app.util.visibleIf

class BatteryIconPresenter(
    val icon: ImageView,
    val fill: ImageView
) : BatteryLevelListener,
    BatteryStateListener,
    ChargingListener {

    /**
     * Kept within 0 to 100 by setLevel, so the fill scale stays between 0 and 1.
     */
    private var level = 0
    private var charging = false
    private var state = DeviceBattery.ChargeState.UNKNOWN

    init {
        update()
    }

    fun update() {
        if (charging) {

            // While NOT_CHARGING, a level of 10 or below picks the low icon and a level of 11 or
            // above picks the plain one.
            val iconRes: Int = when (state) {
                DeviceBattery.ChargeState.CHARGING ->
                    R.drawable.ic_battery_icon_charging
                DeviceBattery.ChargeState.NOT_CHARGING ->
                    if (level > 10)
                        R.drawable.ic_battery_icon
                    else
                        R.drawable.ic_battery_icon_low
                DeviceBattery.ChargeState.UNKNOWN ->
                    android.R.color.transparent
            }

            icon.setImageResource(iconRes)
            icon.show()

            // A level of 45 gives a horizontal scale of 0.45.
            fill.scaleX = level.toFloat() / 100

            // The fill shows only in the case that picks the plain icon, NOT_CHARGING above 10, so
            // it is hidden over the low and charging icons.
            fill.visibleIf { state == DeviceBattery.ChargeState.NOT_CHARGING && level > 10 }
        } else {
            icon.hide()
            fill.hide()
        }
    }

    override fun setState(state: DeviceBattery.ChargeState) {
        this.state = state
        update()
    }

    override fun setLevel(v: Int) {
        level = v.coerceIn(0,100)
        update()
    }

    override fun setCharging(v: Boolean) {
        charging = v
        update()
    }
}
