package com.priririx.headphones.flows.customviews.battery

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.dashboard.batteries.DeviceBattery
import app.headphones.ui.battery.EarbudIconPresenter
import app.headphones.ui.battery.listener.ChargingListener
import app.headphones.ui.battery.listener.EarbudTypeListener

/** The icon of what a battery powers (left or right earbud, case), dimmed while its level is unknown. */
class BatteryTypeView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs),
    EarbudTypeListener, ChargingListener {

    /**
     * The presenter decides the icon. This view only passes on the type and the charging state.
     */
    private val presenter = EarbudIconPresenter(this)

    override fun setType(value: DeviceBattery.BatteryType) = presenter.setType(value)

    override fun setCharging(value: Boolean) = presenter.setCharging(value)
}
