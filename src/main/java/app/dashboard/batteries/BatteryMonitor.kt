/*
 * Contract for a lifecycle-bound battery source that publishes per-device levels and a low-battery
 * flag as LiveData.
 */
package app.dashboard.batteries

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent

interface BatteryMonitor : LifecycleObserver {

    val batteries: LiveData<List<DeviceBattery>>
    val isProductBatteryLow: LiveData<Boolean>

    /**
     * The observed owner calls this on ON_START, and calls stop on ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startBatteryMonitor()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopBatteryMonitor()
}
