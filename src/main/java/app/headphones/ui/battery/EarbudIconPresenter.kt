package app.headphones.ui.battery

import android.widget.ImageView
import app.dashboard.batteries.DeviceBattery
import app.headphones.ui.battery.listener.ChargingListener
import app.headphones.ui.battery.listener.EarbudTypeListener
import com.tortenor.headphones.v2.R
import app.util.s

class EarbudIconPresenter(
    val icon: ImageView
) : ChargingListener,
    EarbudTypeListener {

    var charging = false
    var type: DeviceBattery.BatteryType = DeviceBattery.BatteryType.NONE

    init {
        update()
    }

    override fun setType(type: DeviceBattery.BatteryType) {
        this.type = type
        update()
    }

    fun update() {
        when (type) {
            DeviceBattery.BatteryType.NONE -> null
            DeviceBattery.BatteryType.CASE -> R.drawable.ic_battery_case
            DeviceBattery.BatteryType.LEFTEARBUD -> R.drawable.ic_battery_earbud_left
            DeviceBattery.BatteryType.RIGHTEARBUD -> R.drawable.ic_battery_earbud_right
        }.apply {
            if (this == null) {
                s.x0(icon, false, 1)
            } else {
                icon.setImageResource(this)
                icon.alpha = if (charging) 1.0f else 0.24f
                s.C1(icon)
            }
        }
    }

    override fun setCharging(charging: Boolean) {
        this.charging = charging
        update()
    }
}
