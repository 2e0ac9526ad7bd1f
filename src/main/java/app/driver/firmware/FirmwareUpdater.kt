package app.driver.firmware

import app.feature.Feature
import common.error.BleError
import firmware.ChipType
import java.io.File

/**
 * A feature that sends a firmware file to one chip of a device.
 */
interface FirmwareUpdater : Feature {
    /**
     * Start an update of the [component]'s firmware using the specified [file]. The [completion] is notified
     * once the update transfer completes or fails. The [progressUpdate] is notified during the transfer, after
     * each block, with the percentage transferred so far.
     */
    fun startUpdate(component: ChipType, file: File, progressUpdate: (percentComplete: Int) -> Unit, completion: (error: BleError?) -> Unit)
}
