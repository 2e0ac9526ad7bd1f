/*
 * Handles the StartDfu reply. An abort ends the update, and an error reports code 0. Otherwise it
 * sends the first requested block, and later blocks go through BlockTransferCallback.
 */
package app.driver.firmware

import rpc.protocol.Message

internal class StartDfuCallback(
    private val owner: FirmwareDriver.TransferStartCallback
) : (Message) -> Unit {
    override fun invoke(response: Message) {
        with(owner.driver) {
            logger.debug("Firmware update startDfu confirmed initial blockSize: ${response.payload}")
            if (!isAbortResponse(response)) {
                if (response.hasError()) {
                    reportResult(0)
                } else {
                    sendBlock(readBlockSize(response))
                }
            }
        }
    }
}
