/*
 * Keeps a live list of nearby devices that support pairing, grouped into products, and publishes
 * it through nearbyProducts. On ON_START it registers as a device manager listener, starts
 * discovery, rebuilds every group from the devices already known and prepares name binding for
 * inactive groups. Device made and lost callbacks then grow or shrink the groups. On ON_STOP it
 * unregisters and marks every group inactive. Each change to the private working list is
 * republished as a fresh array snapshot.
 */
package com.priririx.headphones.flows.dashboard.addproduct.nearby

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceManager
import app.feature.DeviceInfo
import app.feature.PairingFeature
import app.feature.StringPropertyApi
import app.feature.VersionApi
import app.core.viewmodel.Preferences
import app.nearby.products.NameApplier
import app.nearby.products.NameBinderOnAttach
import app.nearby.products.NameBinderOnRegister
import app.nearby.products.ProductGroup
import app.nearby.products.SeparateDeviceHandler

class NearbyProductListViewModel(private val deviceManager: DeviceManager, private val sharedPref: Preferences) : ViewModel(), LifecycleObserver, DeviceManager.DeviceManagerListener {
    /**
     * Each publish is a new array made from _nearbyProducts, so later edits to the working list
     * never change a value observers already hold.
     */
    val nearbyProducts = MutableLiveData<Array<ProductGroup>>()

    private val _nearbyProducts = ArrayList<ProductGroup>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startMonitoring() {
        // Checked so that repeated starts leave this object in the listener list only once.
        if (!deviceManager.listeners.contains(this))
            deviceManager.listeners.add(this)

        deviceManager.startDiscovery()
        // Groups from an earlier start are discarded and rebuilt from the manager's current
        // devices, so the list starts each session consistent with them.
        _nearbyProducts.clear()
        for (device in deviceManager.devices.iterator())
            addNearbyDevice(device)

        for (entry in _nearbyProducts) {
            // Only groups not yet active get a NameBinderOnAttach on each device's DeviceInfo, and
            // the flag stops this from repeating for the same group.
            if (!entry.active) {
                entry.active = true
                for (device in entry.devices) {
                    val deviceInfo = device.getComponent(DeviceInfo::class.java)
                    deviceInfo?.prepareFeature(DeviceInfo::class.java, NameBinderOnAttach(entry))
                }
            }
        }

        nearbyProducts.value = _nearbyProducts.toTypedArray()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopMonitoring() {
        // Once removed, no made or lost callbacks reach this list, so it stays unchanged until the
        // next start rebuilds it.
        deviceManager.listeners.remove(this)
        _nearbyProducts.forEach {
            it.active = false
            it.devices.forEach { device ->
                device.getComponent(DeviceInfo::class.java)?.prepareFeature(DeviceInfo::class.java, NameApplier(it))
            }
        }
    }

    override fun onDeviceMade(deviceManager: DeviceManager, device: Device) = addNearbyDevice(device)

    override fun onDeviceLost(deviceManager: DeviceManager, device: Device) {
        // A device found in no group changes nothing and publishes nothing; a group left with no
        // devices is removed before the new snapshot is published.
        _nearbyProducts.firstOrNull { x -> x.devices.contains(device) }?.apply {
            removeDevice(device)
            if (devices.isEmpty())
                _nearbyProducts.remove(this)
            nearbyProducts.value = _nearbyProducts.toTypedArray()
        }
    }

    internal fun addNearbyDevice(device: Device) {
        // Devices without PairingFeature are never added to any group.
        if (!device.hasComponent(PairingFeature::class.java)) {
            val name = device.getComponent(DeviceInfo::class.java)?.name
            return
        }

        val macFilterWildcard = sharedPref.sharedPreferences.getString("com.tortenor.headphones.MAC_FILTER_PREFERENCE", "")
        val macFilter = sharedPref.sharedPreferences.getString("com.tortenor.headphones.MAC_FILTER_PREFERENCE", "") ?: ""

        // When a MAC address filter is set, only devices with that address are listed
        if (!macFilterWildcard.isNullOrBlank() && macFilter != device.identifier.properties["mac"]) {
            return
        }

        // Group with an existing product that has the same name, firmware version and serial number; otherwise start a new group
        val existingProductGroup = _nearbyProducts.firstOrNull {
            device.getComponent(DeviceInfo::class.java)?.name == it.nameLiveData.value
            && device.firmwareVersion == it.primaryDevice?.firmwareVersion
            && device.serialNumber == it.primaryDevice?.serialNumber
        }
        if (existingProductGroup != null) {
            existingProductGroup.devices.add(device)
            device.getComponent(DeviceInfo::class.java)?.prepareFeature(DeviceInfo::class.java, NameBinderOnRegister(existingProductGroup))
        } else {
            // The device becomes the first member of a new group, with a SeparateDeviceHandler
            // tied to this view model and that device.
            _nearbyProducts.add(ProductGroup(device, SeparateDeviceHandler(this, device)))
        }
        nearbyProducts.value = _nearbyProducts.toTypedArray()
    }
}

// The firmware version and serial number that a paired device's features report (a device still to be paired has neither)
private val Device.firmwareVersion: String? get() = getComponent(VersionApi::class.java)?.version
private val Device.serialNumber: String? get() = getComponent(StringPropertyApi::class.java)?.value
