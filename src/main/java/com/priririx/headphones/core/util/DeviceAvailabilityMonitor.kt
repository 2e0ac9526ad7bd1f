package com.priririx.headphones.core.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.cache.monitor.Result
import app.device.Device
import app.device.DeviceManager
import app.bluetooth.discovery.Discoverer
import events.ObservableEvent
import app.util.AppUtils

class DeviceAvailabilityMonitor(private val deviceManager: DeviceManager) : LifecycleObserver, DeviceManager.DeviceManagerListener {
    var activeDevice: Device? = null
    private val _isDeviceAvailable = ObservableEvent<Result<Device>>()

    override fun onManagerStarted(manager: DeviceManager) {}

    override fun onDeviceFound(manager: DeviceManager, device: Device) = AppUtils.onDeviceRemoved(manager, device)

    override fun onDiscoveryStarted(manager: DeviceManager, discoverer: Discoverer) = AppUtils.onDiscovererAdded(manager, discoverer)

    override fun onDeviceConnected(manager: DeviceManager, device: Device) = AppUtils.onDeviceAdded(manager, device)

    override fun onManagerStopped(manager: DeviceManager) {}

    override fun onDeviceLost(manager: DeviceManager, device: Device) {
        if (activeDevice == device) {
            "Device lost was for active device, raising error { device: ${device.identifier}}"
            AppUtils.postError(_isDeviceAvailable, "Device Lost", device)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startMonitoring() {
        deviceManager.run {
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
