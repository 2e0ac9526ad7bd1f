/*
 * Mirrors the wear sensor's enabled flag and sensitivity level and keeps them in step with the
 * device over RPC. initialize reads the flag with RpcCommand10_1 and the level with
 * RpcCommand10_3, raising readiness for SensorSettingsApi once the level reply is handled;
 * onMessage applies pushed updates for either command. The setters change local state first, then
 * send RpcCommand10_2 or RpcCommand10_4 and roll back on an error reply.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.SensorSettingsApi
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand10_1
import rpc.protocol.RpcCommand10_2
import rpc.protocol.RpcCommand10_3
import rpc.protocol.RpcCommand10_4

/**
 * A feature to manage the wear sensor of the device
 */
class RenriNexDevice(
        rpcHandler: RpcHandler,
        identifier: DeviceIdentifier,
        override val sensitivityLevelCount: Int
) : AbstractFeature(SensorSettingsApi::class.java, rpcHandler, identifier), SensorSettingsApi {
    internal var renriNexEnabled = false
    /**
     * Starts at 1, the same fallback onMessage uses for an unreadable level, while initialize
     * falls back to 2.
     */
    internal var sensitivitySetting = 1

    override fun initialize() {
        rpcHandler.sendMessage(Message.create(RpcCommand10_1)) { response ->
            renriNexEnabled = response.payload as? Boolean ?: false
        }

        rpcHandler.sendMessage(Message.create(RpcCommand10_3)) { response ->
            // error code 3: the sensitivity stored on the device does not match
            if (response.hasError() && response.errorCode == 3) {
                log.warn("RenriNex detected EMRPCWSSensitivityNotMatch, setting to default value")
                // After asking the device to use level 2, the reply is still parsed below; if its
                // payload is not numeric the local level also becomes 2.
                rpcHandler.sendMessage(Message.create(RpcCommand10_4, 2), completion = SettingUpdateHandler(this))
            } else if (response.hasError()) {
                log.error("RenriNex get sensitivity failed, attempting to raise device lost {response: $response}")
                // Any other error closes the transport and returns before raiseFeatureReady, so on
                // this path the feature is not marked ready.
                rpcHandler.transport.close()
                return@sendMessage
            }

            // numeric payloads may arrive as Double
            val payload = response.payload
            sensitivitySetting = ((payload as? Double)?.toInt() ?: payload) as? Int ?: 2
            raiseFeatureReady(SensorSettingsApi::class.java)
        }
    }

    override fun onMessage(message: Message) {
        if (message.matches(RpcCommand10_1)) {
            setAndNotify(this::renriNexEnabled, message.payload as? Boolean ?: false, "renriNexEnabled")
        } else if (message.matches(RpcCommand10_3)) {
            val payload = message.payload
            // Like initialize, a Double payload such as 3.0 becomes 3.
            setAndNotify(this::sensitivitySetting, ((payload as? Double)?.toInt() ?: payload) as? Int ?: 1, "sensitivity")
        }
    }

    override fun isRenriNexEnabled(): Boolean = renriNexEnabled

    override fun setRenriNexEnabled(enabled: Boolean) {
        setAndNotify(this::renriNexEnabled, enabled, "renriNexEnabled")
        rpcHandler.sendMessage(Message.create(RpcCommand10_2, enabled)) { message ->
            if (message.hasError()) {
                // Negates the current flag to undo the optimistic update, then reports the error
                // code with the restored value.
                setAndNotify(this::renriNexEnabled, !renriNexEnabled, "renriNexEnabled")
                notifyObservers("renriNexEnabled", renriNexEnabled, message.errorCode)
            }
        }
    }

    override fun getSensitivity(): Int = sensitivitySetting

    override fun setSensitivity(newLevel: Int) {
        // Saved so an error reply restores it, e.g. a failed change from 1 to 3 resets to 1 and
        // reports the error code.
        val oldValue = sensitivitySetting
        setAndNotify(this::sensitivitySetting, newLevel, "sensitivity")
        rpcHandler.sendMessage(Message.create(RpcCommand10_4, newLevel)) { message ->
            if (message.hasError()) {
                setAndNotify(this::sensitivitySetting, oldValue, "sensitivity")
                notifyObservers("sensitivity", sensitivitySetting, message.errorCode)
            }
        }
    }
}
