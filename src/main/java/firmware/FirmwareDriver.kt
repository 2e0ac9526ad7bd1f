package firmware

import android.os.Handler
import app.device.Device
import app.device.DeviceManager
import app.device.driver.BaseDriver
import app.device.feature.VersionFeature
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

    override fun onAttach(manager: DeviceManager) {
        // no-op
    }

    override fun onDetach(manager: DeviceManager) {
        // no-op
    }

    override fun isTransferring(): Boolean {
        return transferring
    }

    override fun start() {
        val manager = device.manager
        if (!manager.listeners.contains(this)) {
            manager.listeners.add(this)
        }
        super.start()
    }

    override fun poll() {
        if (!started) {
            return
        }

        if (!rebooting && !device.hasListeners()) {
            logger.debug("Firmware update observed device go away")
            rebooting = true
            return
        }

        if (rebooting) {
            if (device.hasComponent(VersionFeature::class.java)) {
                rebootWatcher.stop()
                rebooting = false
                if(version.isEmpty()) {
                    // No expected version to compare against, finish right away
                    finish(null)
                }
                /**
                 * Check the version after a short delay
                 */
                handler.postDelayed({
                    logger.debug("Firmware update getting ready to check version")
                    val feature = device.getComponent(VersionFeature::class.java)
                    feature?.addImplementationListener(
                        VersionFeature::class.java,
                        VersionChecker(this)
                    )
                },
                    200)
            }
        }
    }

    override fun finish(error: BleError?) {
        device.manager.listeners.remove(this)
        super.finish(error)
    }

    override fun onDeviceLost(manager: DeviceManager, device: Device) {
        if (this.device == device) {
            logger.error("Firmware update lost device {transferring: $transferring, applying: ${false}}")
            finish(createResult(100))
        }
    }

    override fun complete(result: BleError?) {
        transferring = false
        if (result != null) {
            device.manager.listeners.remove(this)
        }
        super.complete(result)
    }

    override fun startUpdate(path: String, version: String) {
        this.version = version
        val updater = device.getComponent(FirmwareUpdater::class.java)
        if (updater == null) {
            logger.info("Firmware update cannot be started as RpcInternalFirmware is missing ")
            complete(createResult(0))
            return
        }

        val dir = File(path)
        val contents = dir.list()
        if (contents.size > 1) {
            logger.error("Firmware update found more than one file in dir ${contents.contentToString()}")
            complete(createResult(0))
            return
        }

        val chip = contents.single()

        if (chip != "qualcomm.bin") {
            logger.error("Firmware update only supports qualcomm chip not $chip")
            complete(createResult(0))
            return
        }

        logger.info("Firmware raising transfer start")
        start()

        val path = dir.walkTopDown().first { it.isFile }
        transferring = true
        updater.addImplementationListener(
            FirmwareUpdater::class.java,
            FirmwareTransferStarter(
                this,
                ChipType.QCC5120,
                path
            )
        )
    }

    fun createResult(failType: Int = 0): BleError {
        return BleError("FirmwareDriver", failType, null)
    }

    inner class RebootTimeoutAction: () -> Unit {
        override fun invoke() {
            logger.debug("Firmware reboot timeout, raising error")
            finish(createResult(100))
        }
    }
    /**
     * See [RebootWatcher.start]
     */
    val rebootTimeoutAction = RebootTimeoutAction()

    override fun canRecover(): Boolean {
        return false
    }

    override fun onReset() {

    }
}
