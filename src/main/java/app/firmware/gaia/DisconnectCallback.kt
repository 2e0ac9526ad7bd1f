/*
 * Reacts to a disconnect result: success starts the driver's five-second reconnect timer, while an
 * error ends the upgrade with code 0.
 */
package app.firmware.gaia

import common.callback.ResultCallback
import common.error.BleError

/**
 * Handles the result of disconnecting before a reconnect.
 */
class DisconnectCallback(private val driver: FirmwareDriver2) : ResultCallback<BleError?>() {
	override fun onResult(result: BleError?) {
		if (result == null) {
			driver.reconnectTimer.start()
		} else {
			val errorCode = result as BleError
			driver.log.warn("Gaia disconnect error - $errorCode")
			driver.finishUpgrade(0)
		}
	}
}
