/*
 * Puts a device into firmware-update mode and reports the outcome through one stored callback.
 * requestDfuMode stores the caller's handler and sends the enter command. The reply does one of
 * three things: it fails the handler with the device's error code, settles it at once when the
 * payload is 2, or leaves it pending. onMessage later settles a pending handler: a ready
 * notification goes through completeDfu with a null result, and a timeout notification delivers a
 * BleError. After each call the handler is cleared, so a later notification finds nothing to call.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.FirmwareModeFeature
import app.rpc.handler.RpcHandler
import common.callback.ResultCallback
import common.error.BleError
import rpc.protocol.DfuReadyNotification
import rpc.protocol.DfuTimeoutNotification
import rpc.protocol.EnterDfuModeCommand
import rpc.protocol.Message

class FirmwareDfuFeature(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier
) : AbstractFeature(FirmwareModeFeature::class.java, rpcHandler, deviceIdentifier), FirmwareModeFeature {

    /**
     * Holds at most one waiting caller. It is null before any request and after a result has been
     * delivered.
     */
    private var dfuCompletionHandler: ResultCallback<BleError?>? = null

    override fun onMessage(message: Message) {
        if (message.matches(DfuReadyNotification)) {
            log.info("Device is ready to receive a firmware update")
            completeDfu(null)

        } else if (message.matches(DfuTimeoutNotification)) {
            log.warn("Device timed out waiting for user action")
            // The timeout message carries no device error code, so the error is built with code 0.
            val bleError = BleError("FirmwareDriver", 0, null)
            dfuCompletionHandler?.onResult(bleError)
            dfuCompletionHandler = null
        }
    }

    override fun initialize() {
        raiseFeatureReady(FirmwareModeFeature::class.java)
    }

    /**
     * Tells the driver that the device has acknowledged dfu mode, so it is safe to send the dfu file.
     */
    fun completeDfu(errorResult: BleError?) {
        dfuCompletionHandler?.onResult(null)
        dfuCompletionHandler = null
    }

    /**
     * A null handler leaves any stored handler in place, so that earlier caller still gets the
     * result of this request.
     */
    override fun requestDfuMode(completionHandler: ResultCallback<BleError?>?) {
        if (completionHandler != null) {
            if (dfuCompletionHandler != null)
                log.warn("Replacing existing completion handler")
            dfuCompletionHandler = completionHandler
        }

        log.info("Requesting the device to enter DFU mode...")
        val command = Message.create(EnterDfuModeCommand)
        rpcHandler.sendMessage(command, false) { message ->
            if (message.hasError()) {
                log.error("Device responded to DFU mode request with an error: $message")
                val bleError = BleError("FirmwareDriver", message.errorCode, null)
                dfuCompletionHandler?.onResult(bleError)
                dfuCompletionHandler = null

            } else {
                var payload: Int? = message.getPayload<Int>()
                log.debug("Device acknowledged request to enter DFU mode, {payload:$payload}")
                // The device reports it is already in DFU mode, so no ready notification is
                // awaited and the caller is settled here.
                if (payload != null && payload == 2) {
                    log.debug("Device already in DFU mode")
                    dfuCompletionHandler?.onResult(null)
                    dfuCompletionHandler = null
                } else {
                    log.info("Awaiting success notification...")
                }
            }
        }
    }
}
