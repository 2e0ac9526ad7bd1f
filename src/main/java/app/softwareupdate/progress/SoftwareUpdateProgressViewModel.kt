package app.softwareupdate.progress

import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.device.driver.BaseDriver
import app.device.driver.DeviceState
import app.factory.core.DeviceMetadata
import app.factory.core.DeviceMetadataRepository
import app.factory.core.FirmwareRepository
import app.feature.DeviceInfo
import app.softwareupdate.NotificationHost
import app.softwareupdate.UpdateDriverListener
import app.softwareupdate.UpdateNotifier
import app.softwareupdate.updateDriver
import notifications.badges.ApplyCompletedObserver
import notifications.badges.FirmwareVersionSaver

/**
 * The update in progress: [initialize] (once per model) follows the device's update driver through [updateListener] (with the
 * notification at its end and the failed version kept), and starts the update with the downloaded firmware unless
 * one is already under way; [reset] starts it again after a failure.
 */
class SoftwareUpdateProgressViewModel(
    val deviceManager: DeviceManager,
    val repository: FirmwareRepository,
    val metadataRepository: DeviceMetadataRepository,
    val firmwareVersionSaver: FirmwareVersionSaver,
    val notificationHost: NotificationHost,
    val updateListener: UpdateDriverListener
) : ViewModel() {

    private var device: Device? = null
    private var driver: DeviceState? = null
    private var metadata: DeviceMetadata? = null
    /**
     * This counts the reset calls; canRetry turns false after MAX_RETRIES of them.
     */
    private var retries = 0

    var progressScaler: ProgressScaler? = null

    val fpCode: String?
        get() = device?.getComponent(DeviceInfo::class.java)?.productCode

    /** Whether the new firmware has reached the device, which now applies it. */
    val isFirmwareUpdated: Boolean
        get() = (driver as? BaseDriver)?.applicationStarted == true

    /** Whether the update completed without a transfer. */
    val isUpdateSkipped: Boolean
        get() = (driver as? BaseDriver)?.transferStarted != true

    fun device(): Device? = device

    fun product(): DeviceMetadata? = metadata

    /**
     * With MAX_RETRIES at 3, the fourth check after three resets answers false.
     */
    fun canRetry(): Boolean = retries < MAX_RETRIES

    fun initialize(identifier: DeviceIdentifier) {
        // The model follows one device only. A second call is ignored, even with another
        // identifier.
        if (device != null) return
        val device = deviceManager.getDevice(identifier) ?: return
        this.device = device
        // The metadata is read once, as it stands now. If it is null, no update is started.
        metadata = metadataRepository.metadataFor(device).value
        progressScaler = ProgressScaler(metadataRepository, device)
        val driver = device.updateDriver() as? BaseDriver ?: return
        this.driver = driver
        // The listener's last event and progress are cleared because observeForever hands the
        // current value at once. The observers added next would otherwise act on an earlier
        // update's event.
        updateListener.events.value = null
        updateListener.progress.value = null
        follow(driver)
        // An update already under way is joined, not restarted: the listener is told the transfer
        // has started.
        if (driver.transferStarted || driver.isTransferring) {
            updateListener.onTransferStarted(driver)
        } else {
            startUpdate(driver)
        }
    }

    fun reset() {
        val driver = driver as? BaseDriver ?: return
        retries++
        follow(driver)
        startUpdate(driver)
    }

    private fun follow(driver: BaseDriver) {
        driver.addListener(updateListener)
        updateListener.events.observeForever(UpdateNotifier(notificationHost, updateListener))
        // The apply-completed observer needs the metadata; without it, none is added.
        metadata?.let { updateListener.events.observeForever(ApplyCompletedObserver(firmwareVersionSaver, device, it, updateListener)) }
    }

    private fun startUpdate(driver: BaseDriver) {
        // Without a version or model in the metadata, nothing is started and no event is raised.
        val version = metadata?.latestFirmwareVersion ?: return
        val model = metadata?.model ?: return
        driver.startUpdate(repository.firmwareProvider.firmwareFileFor(version, model).absolutePath, version)
    }

    private companion object {
        const val MAX_RETRIES = 3
    }
}
