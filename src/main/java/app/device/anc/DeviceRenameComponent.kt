/*
 * Checks a proposed device name and sends it to the device over RPC, reporting the outcome through
 * an optional callback. No state is fetched, so the feature reports ready as soon as initialize
 * runs.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.DeviceRename
import app.rpc.handler.RpcHandler
import common.callback.ResultCallback
import common.error.BleError
import rpc.protocol.Message
import rpc.protocol.RpcCommand5_2

class DeviceRenameComponent(
    rpcHandler: RpcHandler,
    identifier: DeviceIdentifier
) : AbstractFeature(DeviceRename::class.java, rpcHandler, identifier), DeviceRename {

    override fun initialize() {
        raiseFeatureReady(DeviceRename::class.java)
    }

    override fun onMessage(message: Message) {
    }

    override fun isValidName(name: String): Boolean {
        // Length is counted in UTF-8 bytes, not characters. For example, "café" is 4 characters
        // but 5 bytes. The range is inclusive, so an empty name fails and a 20-byte name passes.
        val byteLength = name.toByteArray(Charsets.UTF_8).size
        return byteLength in 1..20
    }

    override fun rename(name: String, callback: ResultCallback<BleError>?) {
        // An invalid name never reaches the device. The callback gets a BleError with code 1 at
        // once.
        if (!isValidName(name)) {
            log.error("RpcRenameImplementation Proposed name of %s passed to rename implementation was not valid", name)
            callback?.onResult(BleError("Rename", 1, null))
            return
        }

        rpcHandler.sendMessage(Message.create(RpcCommand5_2, name)) { response ->
            var error: BleError? = null
            if (response.hasError()) {
                log.error("RpcRenameImplementation failed to set name of %s", name)
                error = BleError("Rename", 1, null)
            }
            // The callback receives null on success, or a BleError with code 1 when the response
            // carries an error.
            callback?.onResult(error)
        }
    }
}
