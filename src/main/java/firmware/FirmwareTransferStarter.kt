/*
 * Waits for the FirmwareUpdater feature to be ready, then starts flashing the file to the chip.
 * Its progress and completion handlers reach the driver through this starter.
 */
package firmware

import app.driver.firmware.FirmwareUpdater
import common.callback.Listener
import java.io.File

class FirmwareTransferStarter(
    val driver: FirmwareDriver,
    val chip: ChipType,
    private val file: File
) : Listener<FirmwareUpdater, Class<FirmwareUpdater>>() {
    override fun onFeatureReady(implementation: FirmwareUpdater, feature: Class<FirmwareUpdater>) {
        implementation.startUpdate(
            chip,
            file,
            TransferProgressHandler(this),
            TransferCompleteHandler(this)
        )
    }
}
