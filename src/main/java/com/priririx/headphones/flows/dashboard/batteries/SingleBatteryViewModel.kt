/*
 * The single-battery version of the battery monitor. It reads the BatteryStatus feature of the
 * device and publishes it as a list holding exactly one DeviceBattery of type NONE. Monitoring
 * starts by handing the feature a SingleBatteryListener that reaches this model through Ref, and
 * updates come in through updateBattery or propertyChange.
 */
package com.priririx.headphones.flows.dashboard.batteries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.core.viewmodel.Preferences
import app.dashboard.batteries.BatteryMonitor
import app.dashboard.batteries.DeviceBattery
import app.dashboard.batteries.SingleBatteryListener
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.feature.BatteryStatus
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

/** The one battery of headphones ([BatteryStatus]), kept up to date while monitored. */
class SingleBatteryViewModel(
    private val identifier: DeviceIdentifier,
    private val deviceManager: DeviceManager,
    private val preferences: Preferences
) : BatteryMonitor, PropertyChangeListener {

    private val _batteries = MutableLiveData<List<DeviceBattery>>()
    override val batteries: LiveData<List<DeviceBattery>> = _batteries
    /**
     * There is no availability check here, because the single battery is always marked available.
     * A level below the required one gives true.
     */
    override val isProductBatteryLow: LiveData<Boolean> =
        batteries.map { list -> list.any { it.level < preferences.requiredProductBattery } }

    private val feature: BatteryStatus?
        get() = deviceManager.getDevice(identifier)?.getComponent(BatteryStatus::class.java)

    override fun startBatteryMonitor() {
        feature?.prepareFeature(BatteryStatus::class.java, SingleBatteryListener(Ref(this)))
    }

    override fun stopBatteryMonitor() {
        feature?.removePropertyChangeListener(this)
    }

    fun updateBattery(battery: BatteryStatus) {
        // Only two states come out of this, so UNKNOWN never appears for a single battery.
        val chargeState = if (battery.isCharging) DeviceBattery.ChargeState.CHARGING else DeviceBattery.ChargeState.NOT_CHARGING
        // Always a list of one, posted so the call may come from any thread.
        _batteries.postValue(listOf(DeviceBattery(battery.batteryLevel(), DeviceBattery.BatteryType.NONE, chargeState, true)))
    }

    override fun propertyChange(event: PropertyChangeEvent?) {
        // When the device or feature is gone, nothing is posted and observers keep the last list.
        feature?.let(::updateBattery)
    }

    class Ref(private val model: SingleBatteryViewModel) {
        fun get() = model
    }
}
