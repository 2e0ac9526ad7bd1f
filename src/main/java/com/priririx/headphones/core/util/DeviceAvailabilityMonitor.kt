/*
 * Reports, through a LiveData of results, when the active device is lost or has no listeners left.
 * Bound to a lifecycle, it joins the device manager's listeners on start and checks the active
 * device at once, then leaves the listeners on stop, so loss events reach it only while started.
 */
package com.priririx.headphones.core.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.cache.monitor.Result
import app.device.Device
import app.device.DeviceManager
import events.ObservableEvent
import app.util.AppUtils

class DeviceAvailabilityMonitor(private val deviceManager: DeviceManager) : LifecycleObserver, DeviceManager.DeviceManagerListener {
    /**
     * Set from outside; while it is null the start check returns early and no lost device can
     * match it.
     */
    var activeDevice: Device? = null
    private val _isDeviceAvailable = ObservableEvent<Result<Device>>()

    /** An error about the active device when it is lost or has no implementations left. */
    val availability: LiveData<Result<Device>> = _isDeviceAvailable

    override fun onDeviceLost(manager: DeviceManager, device: Device) {
        // Losses of other devices are ignored; only a device equal to the active one posts an
        // error.
        if (activeDevice == device) {
            "Device lost was for active device, raising error { device: ${device.identifier}}"
            AppUtils.postError(_isDeviceAvailable, "Device Lost", device)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startMonitoring() {
        deviceManager.run {
            // The contains check keeps a single entry for this monitor even if start is delivered
            // more than once.
            if (!listeners.contains(this@DeviceAvailabilityMonitor)) {
                listeners.add(this@DeviceAvailabilityMonitor)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopMonitoring() {
        deviceManager.listeners.remove(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun checkDeviceHasImplementations() {
        // Without an active device there is nothing to check and no error is posted.
        val device = activeDevice ?: return
        if (!device.hasListeners()) {
            "Device has no implementations, raising error {device: ${activeDevice?.identifier}}"
            AppUtils.postError(
                _isDeviceAvailable,
                "Device has no implementations",
                activeDevice
            )
        }
    }
}
