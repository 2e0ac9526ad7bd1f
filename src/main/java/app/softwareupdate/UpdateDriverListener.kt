/*
 * Turns firmware-driver callbacks into two LiveData streams: events for phase changes and progress
 * for percentages from both transfer and apply. postValue lets callbacks arrive on any thread, but
 * only the last value pending before the main thread runs is delivered. When the update ends, by
 * apply success or by a transfer or apply failure, the listener unregisters itself.
 */
package app.softwareupdate

import common.error.BleError
import app.device.driver.BaseDriver
import app.device.driver.DeviceState
import app.softwareupdate.progress.FirmwareEvent
import androidx.lifecycle.MutableLiveData

class UpdateDriverListener : BaseDriver.DriverListener {

    val events = MutableLiveData<FirmwareEvent>()
    val progress = MutableLiveData<Int>()

    override fun onTransferStarted(driver: DeviceState) {
        events.postValue(FirmwareEvent(driver, FirmwareEvent.EventType.TRANSFER_STARTED, null))
    }

    override fun onTransferProgress(driver: DeviceState, currentComponent: String, progressPercentage: Int) {
        progress.postValue(progressPercentage)
    }

    override fun onTransferFailed(driver: DeviceState, error: BleError) {
        // A transfer failure is reported as TRANSFER_COMPLETED with the error set, so observers
        // tell failure from success by a non-null error.
        events.postValue(FirmwareEvent(driver, FirmwareEvent.EventType.TRANSFER_COMPLETED, error  ))
        driver.removeListener(this)
    }

    override fun onTransferCompleted(driver: DeviceState) {
        // After a successful transfer the listener stays registered, so apply callbacks still
        // arrive.
        events.postValue(FirmwareEvent(driver, FirmwareEvent.EventType.TRANSFER_COMPLETED, null))
    }

    override fun onApplyStarted(driver: DeviceState) {
        events.postValue(FirmwareEvent(driver, FirmwareEvent.EventType.APPLY_STARTED, null))
    }

    override fun onApplyProgress(driver: DeviceState, currentComponentName: String, progressPercentage: Int) {
        progress.postValue(progressPercentage)
    }

    override fun onApplyCompleted(driver: DeviceState) {
        events.postValue(FirmwareEvent(driver, FirmwareEvent.EventType.APPLY_COMPLETED, null))
        driver.removeListener(this)
    }

    override fun onApplyFailed(driver: DeviceState, error: BleError) {
        events.postValue(FirmwareEvent(driver, FirmwareEvent.EventType.APPLY_COMPLETED, error))
        driver.removeListener(this)
    }
}
