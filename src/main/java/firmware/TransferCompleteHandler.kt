/*
 * Receives the updater's transfer result and reports it to the driver. On success (a null result)
 * it marks the application phase as started and arms the reboot watcher with the driver's timeout
 * action.
 */
package firmware

import app.reboot.RebootWatcher
import common.error.BleError

class TransferCompleteHandler(
    private val driver: FirmwareTransferStarter
) : (BleError?) -> Unit {
    override fun invoke(result: BleError?) {
        val main = driver.driver
        main.raiseTransferComplete(result)

        // A non-null error ends the flow here, and raiseTransferComplete has already unregistered
        // the driver.
        if (result == null) {
            main.raiseApplicationStarted()
            main.rebootWatcher.start(
                FunctionRunnable(main.rebootTimeoutAction),
                RebootWatcher.REBOOT_TIMEOUT_MS
            )
        }
    }
}
