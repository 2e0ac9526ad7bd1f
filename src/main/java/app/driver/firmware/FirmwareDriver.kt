/*
 * Sends a firmware file to a device over RPC, one block at a time. The feature reports itself
 * ready as soon as it is initialized. startUpdate stores the file and both callbacks, then sends a
 * sleep check. TransferStartCallback then either fails the update or sends StartDfu. After that,
 * StartDfuCallback and then BlockTransferCallback each read the block size the reply asks for and
 * send that many bytes from the file. The update ends when the file reaches 100 percent, on any
 * response error, or on an abort reply. All the callbacks share the lateinit state, so startUpdate
 * must run first.
 */
package app.driver.firmware

import app.device.DeviceIdentifier
import app.protocol.pack.MoshiCodec
import app.protocol.pack.RawCodec
import app.device.anc.AbstractFeature
import app.rpc.RpcPolicy
import app.rpc.handler.RpcHandler
import common.error.BleError
import common.logging.Logger
import common.logging.LoggerFactory
import firmware.ChipType
import firmware.FileTransferProgress
import java.io.File
import java.util.concurrent.TimeUnit
import rpc.protocol.DfuBlockCommand
import rpc.protocol.Message
import rpc.protocol.SleepCheckCommand
import rpc.protocol.StartDfuCommand

class FirmwareDriver(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier,
    private val sleepMonitor: RpcPolicy
) : AbstractFeature(FirmwareUpdater::class.java, rpcHandler, deviceIdentifier), FirmwareUpdater {
    internal val logger: Logger = LoggerFactory.getLogger(FirmwareDriver::class.java)

    /**
     * These three fields are set only by startUpdate. A callback or reportResult that runs before
     * it throws UninitializedPropertyAccessException, and a second startUpdate replaces them for
     * callbacks still pending.
     */
    private lateinit var firmwareFile: FileTransferProgress
    private lateinit var transferCallback: (BleError?) -> Unit
    private lateinit var progressCallback: (Int) -> Unit

    override fun initialize() {
        // Reports the feature ready at once, without any exchange with the device.
        raiseFeatureReady(featureClass)
    }

    override fun onMessage(msg: Message) {
        // Messages are ignored.
    }

    override fun startUpdate(
        component: ChipType,
        file: File,
        progressUpdate: (percentComplete: Int) -> Unit,
        completion: (error: BleError?) -> Unit
    ) {
        this.firmwareFile = FileTransferProgress(file)
        this.transferCallback = completion
        this.progressCallback = progressUpdate

        log.debug("Firmware update starting sleep check {component: $component, totalSize: ${firmwareFile.file.length()}}")
        // completion is not called here; the sleep check reply decides in TransferStartCallback
        // whether the transfer starts.
        rpcHandler.sendMessage(Message.create(SleepCheckCommand), completion = TransferStartCallback(this, component))
    }

    /**
     * Returns true after finishing the update with Int.MAX_VALUE as its error code; callers then
     * ignore the rest of that response.
     */
    internal fun isAbortResponse(response: Message) =
        if (response.errorCode == Int.MAX_VALUE) {
            rpcHandler.disconnect(TransportCloseCallback(this))
            // An error code of Int.MAX_VALUE aborts the transfer; the transport is closed as well.
            rpcHandler.transport.close()
            reportResult(response.errorCode)
            true
        } else false

    internal fun readBlockSize(response: Message): ByteArray? {
        // The payload may decode as Int or as Double, so 512.0 becomes 512. A negative size or one
        // larger than the whole file gives null.
        val blockSize = ((response.payload as? Int) ?: (response.payload as? Double)?.toInt())
            ?.takeIf { it >= 0 && it <= firmwareFile.file.length() }
        return if (blockSize != null) {
            val block = ByteArray(blockSize)
            var count = 0
            // read may return fewer bytes than asked for, so loop until the block is full or the
            // stream ends (-1). Asking for 512 with 100 bytes left gives a count of 100.
            while (count < blockSize) {
                val n = firmwareFile.stream.read(block, count, blockSize - count)
                if (n < 0) break
                count += n
            }
            firmwareFile.bytesRead += count
            // Closes the stream once the counted bytes cover the whole file, which happens before
            // the device acknowledges the last block.
            if (firmwareFile.bytesRead >= firmwareFile.file.length()) {
                firmwareFile.stream.close()
            }
            // Trims the block to the bytes actually read, so a short final block is sent at its
            // real size.
            block.copyOf(count)
        } else {
            logger.error("Firmware update response did not include a valid block size {actual:${response.payload}}")
            null
        }
    }

    /**
     * Null means success; any code becomes a BleError tagged FirmwareDriver. The stream is closed
     * on every outcome.
     */
    internal fun reportResult(errorCode: Int?) {
        if (errorCode == null) {
            transferCallback(null)
        } else {
            transferCallback(BleError("FirmwareDriver", errorCode, null))
        }
        firmwareFile.stream.close()
    }

    internal fun sendBlock(blockBytes: ByteArray?) {
        if (blockBytes != null) {
            logger.debug("Firmware update sending next block {blockSize:${blockBytes.size} $firmwareFile}")
            rpcHandler.sendMessage(
                Message.create(DfuBlockCommand, blockBytes, RawCodec()),
                true,
                TRANSFER_TIMEOUT,
                BlockTransferCallback(this)
            )
        } else {
            logger.error("Firmware update cannot transfer null bytes. $firmwareFile")
            // Code 0 is the general failure, also used for response errors.
            reportResult(0)
        }
    }

    /**
     * Handles each block reply. It stops on an abort or error, finishes at 100 percent, and
     * otherwise sends the next requested block.
     */
    private class BlockTransferCallback(
        private val driver: FirmwareDriver
    ) : (Message) -> Unit {
        override fun invoke(response: Message) =
            with(driver) {
                // Progress is reported before the response is checked, so it fires even when the
                // block failed.
                progressCallback(firmwareFile.percent)
                if (!isAbortResponse(response)) {
                    if (response.hasError()) {
                        reportResult(0)
                    } else {
                        // On 100 percent, success is reported, raiseExpectLossOfFeatures is
                        // called, the driver disconnects, and discovery starts if the device and
                        // its manager are present.
                        if (firmwareFile.percent >= 100) {
                            logger.debug("Firmware update sent last block ${firmwareFile.percent}")
                            reportResult(null)
                            raiseExpectLossOfFeatures()
                            rpcHandler.disconnect(TransportCloseCallback(this))
                            device?.manager?.startDiscovery()
                        } else {
                            sendBlock(readBlockSize(response))
                        }
                    }
                }
            }
    }

    /**
     * Handles the sleep check reply. It is internal so that StartDfuCallback can reach the driver
     * through it.
     */
    internal class TransferStartCallback(
        val driver: FirmwareDriver,
        private val component: ChipType
    ) : (Message) -> Unit {
        override fun invoke(response: Message) =
            with(driver) {
                // When acceptsVersion returns true the update fails with code 1 and StartDfu is
                // never sent.
                if (sleepMonitor.acceptsVersion(response)) {
                    reportResult(1)
                } else {
                    log.debug("Firmware update starting transfer {component: $component, totalSize: ${firmwareFile.file.length()}}")
                    // StartDfu carries the chip value and the total file size, encoded with Moshi.
                    // Its reply gives the first block size.
                    rpcHandler.sendMessage(
                        Message.create(
                            StartDfuCommand,
                            arrayOf<Any>(
                                component.value,
                                firmwareFile.file.length()),
                            MoshiCodec()
                        ),
                        true,
                        START_TIMEOUT,
                        StartDfuCallback(this@TransferStartCallback)
                    )
                }
            }
    }

    companion object {
        /**
         * Per-message timeouts in milliseconds: 180000 for each block and 120000 for StartDfu.
         */
        private val TRANSFER_TIMEOUT = TimeUnit.MINUTES.toMillis(3)
        private val START_TIMEOUT = TimeUnit.MINUTES.toMillis(2)
    }
}
