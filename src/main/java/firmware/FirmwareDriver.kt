/*
 * Runs a firmware update in stages. startUpdate checks that the directory holds exactly one entry,
 * named qualcomm.bin, and hands it to the device's FirmwareUpdater through
 * FirmwareTransferStarter. After a successful transfer, TransferCompleteHandler arms the reboot
 * watcher. deviceUpdated then sees the device go away and come back with VersionApi, and
 * VersionChecker ends the update. The driver joins the manager's listeners when the transfer
 * starts and leaves on a failed transfer or on completion.
 */
package firmware

import android.os.Handler
import app.device.Device
import app.device.DeviceManager
import app.device.driver.BaseDriver
import app.feature.VersionApi
import app.driver.firmware.FirmwareUpdater
import app.reboot.RebootWatcher
import common.error.BleError
import java.io.File

/**
 * High level driver for updating device firmware. Checks the current version through [VersionFeature] after the reboot.
 */
class FirmwareDriver(
    device: Device,
    val rebootWatcher: RebootWatcher,
    private val handler: Handler
) : BaseDriver(device) {

    /**
     * True from the hand-off to the updater until raiseTransferComplete, whatever the result.
     */
    private var transferring: Boolean = false

    /**
     * The device goes away while applying the new firmware.
     * So keep track if it goes away and expect it to come back
     */
    private var rebooting: Boolean = false

    /**
     * Version we hope device has after applying new firmware
     */
    var version = ""

    fun onAttach(manager: DeviceManager) {
        // no-op
    }

    fun onDetach(manager: DeviceManager) {
        // no-op
    }

    override fun isTransferring(): Boolean {
        return transferring
    }

    /**
     * The membership check keeps a repeated start from adding a second entry to the manager's
     * listeners.
     */
    override fun raiseTransferStarted() {
        val manager = device.manager
        if (!manager.listeners.contains(this)) {
            manager.listeners.add(this)
        }
        super.raiseTransferStarted()
    }

    /**
     * Ignored until a transfer has started. The first call that finds the device without listeners
     * marks the reboot. Later calls act only once the device exposes VersionApi again.
     */
    override fun deviceUpdated() {
        if (!transferStarted) {
            return
        }

        // A device with no listeners is taken to be rebooting, and this call only records that.
        if (!rebooting && !device.hasListeners()) {
            log.debug("Firmware update observed device go away")
            rebooting = true
            return
        }

        if (rebooting) {
            // Calls made while rebooting but before VersionApi appears do nothing, so the reboot
            // watcher's timeout stays armed.
            if (device.hasComponent(VersionApi::class.java)) {
                rebootWatcher.stop()
                rebooting = false
                // An empty expected version counts as success.
                if(version.isEmpty()) {
                    // No expected version to compare against, finish right away
                    raiseApplicationComplete(null)
                    return
                }
                /**
                 * Check the version after a short delay
                 */
                handler.postDelayed({
                    // This runs 200 ms after the device returns with VersionApi.
                    log.debug("Firmware update getting ready to check version")
                    val feature = device.getComponent(VersionApi::class.java)
                    // If the component is missing when the delayed block runs, prepareFeature is
                    // skipped and no VersionChecker is created.
                    feature?.prepareFeature(
                        VersionApi::class.java,
                        VersionChecker(this)
                    )
                },
                    200)
            }
        }
    }

    /**
     * The driver unregisters before the base class reports completion, so it gets no further
     * manager callbacks.
     */
    override fun raiseApplicationComplete(error: BleError?) {
        device.manager.listeners.remove(this)
        super.raiseApplicationComplete(error)
    }

    /**
     * Only this driver's device counts, and losing it ends the update with fail type 100, the same
     * code as the reboot timeout.
     */
    override fun onDeviceLost(manager: DeviceManager, device: Device) {
        if (this.device == device) {
            log.error("Firmware update lost device {transferring: $transferring, applying: ${false}}")
            raiseApplicationComplete(createResult(100))
        }
    }

    /**
     * On success the driver stays registered so it can watch the reboot. On failure no reboot
     * follows, so it unregisters.
     */
    override fun raiseTransferComplete(result: BleError?) {
        transferring = false
        if (result != null) {
            device.manager.listeners.remove(this)
        }
        super.raiseTransferComplete(result)
    }

    /**
     * version is stored first so that VersionChecker can read it later. Each early exit below
     * reports fail type 0 through raiseTransferComplete.
     */
    override fun startUpdate(path: String, version: String) {
        this.version = version
        val updater = device.getComponent(FirmwareUpdater::class.java)
        if (updater == null) {
            log.info("Firmware update cannot be started as RpcInternalFirmware is missing ")
            raiseTransferComplete(createResult(0))
            return
        }

        val dir = File(path)
        val contents = dir.list()
        if (contents.size != 1) {
            log.error("Firmware update expected exactly one file in dir ${contents.contentToString()}")
            raiseTransferComplete(createResult(0))
            return
        }

        // single() cannot throw here, because size was checked to be 1.
        val chip = contents.single()

        if (chip != "qualcomm.bin") {
            log.error("Firmware update only supports qualcomm chip not $chip")
            raiseTransferComplete(createResult(0))
            return
        }

        log.info("Firmware raising transfer start")
        raiseTransferStarted()

        // This File shadows the path parameter. first throws NoSuchElementException if the walk
        // finds no regular file.
        val path = dir.walkTopDown().first { it.isFile }
        transferring = true
        // The chip is always QCC5120, matching the qualcomm.bin check above.
        updater.prepareFeature(
            FirmwareUpdater::class.java,
            FirmwareTransferStarter(
                this,
                ChipType.QCC5120,
                path
            )
        )
    }

    /**
     * In this class, fail type 0 marks start, transfer and version-mismatch failures, and 100
     * marks a lost device or a reboot timeout.
     */
    fun createResult(failType: Int = 0): BleError {
        return BleError("FirmwareDriver", failType, null)
    }

    /**
     * Declared inner so that invoking it completes this driver. TransferCompleteHandler wraps it
     * in a FunctionRunnable for RebootWatcher.start.
     */
    inner class RebootTimeoutAction: () -> Unit {
        override fun invoke() {
            log.debug("Firmware reboot timeout, raising error")
            raiseApplicationComplete(createResult(100))
        }
    }
    /**
     * See [RebootWatcher.start]
     */
    val rebootTimeoutAction = RebootTimeoutAction()

    fun canRecover(): Boolean {
        return false
    }

    override fun onReset() {

    }
}
