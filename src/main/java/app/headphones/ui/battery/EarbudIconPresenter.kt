/*
 * Shows an icon for which part a battery belongs to, the case or the left or right earbud, and
 * dims it unless the part is charging. Setters store their value and redraw, and the initial draw
 * with type NONE leaves the icon hidden.
 */
package app.headphones.ui.battery

import android.widget.ImageView
import app.dashboard.batteries.DeviceBattery
import app.headphones.ui.battery.listener.ChargingListener
import app.headphones.ui.battery.listener.EarbudTypeListener
import com.tortenor.headphones.v2.R
import app.util.hide
import app.util.show

class EarbudIconPresenter(
    val icon: ImageView
) : ChargingListener,
    EarbudTypeListener {

    private var charging = false
    private var type: DeviceBattery.BatteryType = DeviceBattery.BatteryType.NONE

    init {
        update()
    }

    override fun setType(type: DeviceBattery.BatteryType) {
        this.type = type
        update()
    }

    fun update() {
        // The when yields a nullable drawable id, and NONE maps to null, which hides the view
        // instead of setting an image.
        when (type) {
            DeviceBattery.BatteryType.NONE -> null
            DeviceBattery.BatteryType.CASE -> R.drawable.ic_battery_case
            DeviceBattery.BatteryType.LEFT -> R.drawable.ic_battery_earbud_left
            DeviceBattery.BatteryType.RIGHT -> R.drawable.ic_battery_earbud_right
        }.apply {
            if (this == null) {
                icon.hide()
            } else {
                icon.setImageResource(this)
                // Parts that are not charging stay visible at 24% opacity rather than being
                // hidden.
                icon.alpha = if (charging) 1.0f else 0.24f
                icon.show()
            }
        }
    }

    override fun setCharging(charging: Boolean) {
        this.charging = charging
        update()
    }
}
