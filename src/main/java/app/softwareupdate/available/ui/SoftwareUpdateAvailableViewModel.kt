/*
 * Picks a device's update driver, registers as its listener and starts the update. Of the driver's
 * callbacks, only transfer start and transfer failure become [transferState] posts. The listener
 * is removed on transfer failure, on transfer completion, or when the model is cleared.
 */
package app.softwareupdate.available.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.core.viewmodel.Preferences
import app.device.Device
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.device.driver.BaseDriver
import app.device.driver.DeviceState
import app.factory.push.BatteryLevelMonitor
import app.softwareupdate.progress.FirmwareEvent
import app.softwareupdate.updateDriver
import common.error.BleError

/**
 * The update-available screen: whether an alert (the phone's battery below the level an update needs) holds the
 * update back, and the start of an update from a firmware directory, whose start or failure [transferState] tells.
 */
class SoftwareUpdateAvailableViewModel(
    val deviceManager: DeviceManager,
    val batteryLevelMonitor: BatteryLevelMonitor,
    val preferences: Preferences
) : ViewModel(), BaseDriver.DriverListener {

    var device: Device? = null

    /**
     * True while the reported level is below preferences.requiredProductBattery; with a required
     * 30, a level of 25 gives true and 30 gives false.
     */
    val hasAlert: LiveData<Boolean> = batteryLevelMonitor.batteryLevel.map { it < preferences.requiredProductBattery }

    val transferState = MutableLiveData<FirmwareEvent>()

    private var driver: DeviceState? = null

    /**
     * False when no update was started through this model or the driver is not a BaseDriver.
     */
    val isTransferring: Boolean
        get() = (driver as? BaseDriver)?.isTransferring == true

    fun initialize(identifier: DeviceIdentifier) {
        device = deviceManager.getDevice(identifier)
    }

    /** Updates the device ([identifier], or the one this model follows) with the firmware files at [path]. */
    fun setFirmwarePath(path: String, version: String, identifier: DeviceIdentifier?) {
        // A given identifier that names a device wins; otherwise [device] is used, and with
        // neither nothing starts.
        val target = identifier?.let { deviceManager.getDevice(it) } ?: device ?: return
        val driver = target.updateDriver() as? BaseDriver ?: return
        // Kept so that onCleared can remove this model from the driver it registered with.
        this.driver = driver
        // Registered before startUpdate so that events the update raises reach this model.
        driver.addListener(this)
        driver.startUpdate(path, version)
    }

    override fun onTransferStarted(driver: DeviceState) {
        transferState.postValue(FirmwareEvent(driver, FirmwareEvent.EventType.TRANSFER_STARTED, null))
    }

    override fun onTransferFailed(driver: DeviceState, error: BleError) {
        // A failure is posted with type TRANSFER_COMPLETED and the error; a successful completion
        // posts nothing.
        transferState.postValue(FirmwareEvent(driver, FirmwareEvent.EventType.TRANSFER_COMPLETED, error))
        driver.removeListener(this)
    }

    override fun onTransferCompleted(driver: DeviceState) {
        driver.removeListener(this)
    }

    /**
     * Progress and the apply phase are not reported by this model.
     */
    override fun onTransferProgress(driver: DeviceState, currentComponent: String, progressPercentage: Int) {}

    override fun onApplyStarted(driver: DeviceState) {}

    override fun onApplyProgress(driver: DeviceState, currentComponentName: String, progressPercentage: Int) {}

    override fun onApplyCompleted(driver: DeviceState) {}

    override fun onApplyFailed(driver: DeviceState, error: BleError) {}

    override fun onCleared() {
        driver?.removeListener(this)
    }
}
