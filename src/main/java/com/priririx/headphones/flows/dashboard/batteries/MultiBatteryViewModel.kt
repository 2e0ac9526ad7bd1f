/*
 * Turns the battery statuses reported by BatteryLevelsFeature into a list of DeviceBattery in
 * LiveData, one entry for each earbud or case. startBatteryMonitor hands the feature a
 * MultiBatteryListener that holds this model through Ref. New levels arrive through
 * updateBatteries or propertyChange. The feature is looked up again on every access, so when the
 * device or component is missing, each call does nothing.
 */
package com.priririx.headphones.flows.dashboard.batteries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.core.viewmodel.Preferences
import app.dashboard.batteries.BatteryMonitor
import app.dashboard.batteries.DeviceBattery
import app.dashboard.batteries.MultiBatteryListener
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.feature.BatteryLevelsFeature
import app.headset.device.status.BatteryType
import app.headset.device.status.ChargingState
import px.model.BatteryStatus
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

/** The batteries of earbuds and their case ([BatteryLevelsFeature]), kept up to date while monitored. */
class MultiBatteryViewModel(
    private val identifier: DeviceIdentifier,
    private val deviceManager: DeviceManager,
    private val preferences: Preferences
) : BatteryMonitor, PropertyChangeListener {

    private val _batteries = MutableLiveData<List<DeviceBattery>>()
    override val batteries: LiveData<List<DeviceBattery>> = _batteries
    /**
     * True when any available battery is below the required level. With a required level of 20, a
     * left earbud at 15 gives true, while a battery at -1 is marked unavailable and skipped. An
     * empty list gives false, and the preference is read each time the list changes.
     */
    override val isProductBatteryLow: LiveData<Boolean> =
        batteries.map { list -> list.any { it.available && it.level < preferences.requiredProductBattery } }

    /**
     * A getter, not a stored value. It is null when the device is unknown or has no
     * BatteryLevelsFeature.
     */
    private val feature: BatteryLevelsFeature?
        get() = deviceManager.getDevice(identifier)?.getComponent(BatteryLevelsFeature::class.java)

    override fun startBatteryMonitor() {
        feature?.prepareFeature(BatteryLevelsFeature::class.java, MultiBatteryListener(Ref(this)))
    }

    override fun stopBatteryMonitor() {
        feature?.removePropertyChangeListener(this)
    }

    fun updateBatteries(levels: Array<BatteryStatus>?) {
        // postValue lets this run on any thread, and if several posts land before the main thread
        // runs, only the last one is delivered. A null array becomes an empty list. Each entry
        // counts as available only when its level is within 0..100.
        _batteries.postValue(levels.orEmpty().map {
            DeviceBattery(
                it.level,
                when (it.profile) {
                    BatteryType.LEFT -> DeviceBattery.BatteryType.LEFT
                    BatteryType.RIGHT -> DeviceBattery.BatteryType.RIGHT
                    BatteryType.CASE -> DeviceBattery.BatteryType.CASE
                    else -> DeviceBattery.BatteryType.NONE
                },
                when {
                    // The charging flag takes priority. Otherwise the state is NOT_CHARGING only
                    // when the model says so, and UNKNOWN in every other case.
                    it.charging -> DeviceBattery.ChargeState.CHARGING
                    it.model == ChargingState.NOT_CHARGING -> DeviceBattery.ChargeState.NOT_CHARGING
                    else -> DeviceBattery.ChargeState.UNKNOWN
                },
                it.level in 0..100
            )
        })
    }

    override fun propertyChange(event: PropertyChangeEvent?) {
        updateBatteries(feature?.batteryLevels)
    }

    /**
     * Gives the listener a way to reach this view model through get().
     */
    class Ref(private val model: MultiBatteryViewModel) {
        fun get() = model
    }
}
