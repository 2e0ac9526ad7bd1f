/*
 * Handles the end of one component's update. An error ends the whole application with that error.
 * Otherwise the driver either finishes or moves on to the next queued component.
 */
package app.firmware.gaia

import common.error.BleError

class CompletionHandler(private val handler: FirmwareDriver): (BleError?) -> Unit {

    override fun invoke(error: BleError?) {
        if (error != null) {
            handler.raiseApplicationComplete(error)
        } else {
            with (handler) {
                log.debug("Gaia driver completion: components left - ${componentHandler.componentList.size}")
                // With no components left it reports success as null. Otherwise it sets
                // switchingDevices before starting the next component.
                if (componentHandler.componentList.isEmpty()) {
                    handler.raiseApplicationComplete(null)
                } else {
                    switchingDevices = true
                    startNextComponent()
                }
            }
        }
    }

}
