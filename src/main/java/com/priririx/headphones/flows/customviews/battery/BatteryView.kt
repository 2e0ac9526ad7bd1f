/*
 * A battery widget that inflates view_battery into itself and splits every update between two
 * presenters. The icon presenter draws the outline and the fill, and the text presenter shows the
 * percentage. Level and charging go to both presenters, while the charge state goes only to the
 * icon.
 */
package com.priririx.headphones.flows.customviews.battery

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.dashboard.batteries.DeviceBattery
import app.headphones.ui.battery.BatteryIconPresenter
import app.headphones.ui.battery.BatteryTextPresenter
import app.headphones.ui.battery.listener.BatteryLevelListener
import app.headphones.ui.battery.listener.BatteryStateListener
import app.headphones.ui.battery.listener.ChargingListener
import com.tortenor.headphones.v2.R

/** A battery icon filled to its level, with the level in percent. */
class BatteryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    BatteryLevelListener, BatteryStateListener, ChargingListener {

    /**
     * Assigned in init only after the inflate call, because both presenters take child views that
     * exist only once the layout is inflated.
     */
    private val icon: BatteryIconPresenter
    private val text: BatteryTextPresenter

    init {
        inflate(context, R.layout.view_battery, this)
        icon = BatteryIconPresenter(findViewById<ImageView>(R.id.ivBattery), findViewById<ImageView>(R.id.ivBatteryFill))
        text = BatteryTextPresenter(findViewById<TextView>(R.id.tvBatteryPercentage), context)
    }

    override fun setLevel(value: Int) {
        icon.setLevel(value)
        text.setLevel(value)
    }

    /**
     * Only the icon uses the charge state, since the text presenter is given just the level and
     * charging.
     */
    override fun setState(value: DeviceBattery.ChargeState) = icon.setState(value)

    override fun setCharging(value: Boolean) {
        icon.setCharging(value)
        text.setCharging(value)
    }
}
