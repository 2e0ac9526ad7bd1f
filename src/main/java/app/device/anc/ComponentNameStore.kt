/*
 * Maps each given true wireless component to a numeric id: left bud 1, right bud 2, dongle 3.
 * initialize asks the device for the current and the pending name of each id and caches the
 * replies in two maps, which the getters read. Readiness is raised when the pending-name reply for
 * the last id comes back.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.ComponentNames
import app.device.firmware.TrueWirelessComponent
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand8_24
import rpc.protocol.RpcCommand8_28

class ComponentNameStore(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier,
    twComponents: Array<TrueWirelessComponent>
) : AbstractFeature(ComponentNames::class.java, rpcHandler, deviceIdentifier), ComponentNames {

    /**
     * A component outside the three known ones throws here, at construction. The getters instead
     * return "Unknown component" for such a component.
     */
    private val componentIds: Array<Int> = twComponents.map { component ->
        when (component) {
            TrueWirelessComponent.LEFT_BUD -> 1
            TrueWirelessComponent.RIGHT_BUD -> 2
            TrueWirelessComponent.DONGLE -> 3
            else -> error("Unknown TrueWirelessComponent $component")
        }
    }.toTypedArray()

    private val componentNames = mutableMapOf<Int, String>()
    private val pendingNames = mutableMapOf<Int, String>()

    override fun initialize() {
        componentIds.forEach { componentId ->
            rpcHandler.sendMessage(Message.create(RpcCommand8_24, componentId)) { response ->
                componentNames[componentId] = response.payload as? String ?: ""
            }

            // Both requests go out for every id before any reply is needed. The pending-name reply
            // is the one tied to readiness.
            rpcHandler.sendMessage(Message.create(RpcCommand8_28, componentId)) { response ->
                pendingNames[componentId] = response.payload as? String ?: ""

                // Only the last id's pending reply raises readiness. With an empty component array
                // no request is sent, and readiness is never raised.
                if (componentId == componentIds.last()) {
                    raiseFeatureReady(ComponentNames::class.java)
                }
            }
        }
    }

    /**
     * Messages pushed by the device are ignored, so both maps change only through the replies
     * requested in initialize.
     */
    override fun onMessage(message: Message) {
    }

    override fun getComponentName(component: TrueWirelessComponent): String {
        val componentId = when (component) {
            TrueWirelessComponent.LEFT_BUD -> 1
            TrueWirelessComponent.RIGHT_BUD -> 2
            TrueWirelessComponent.DONGLE -> 3
            else -> return "Unknown component"
        }
        // Returns an empty string before the reply arrives, or when the payload was not a String.
        return componentNames[componentId] ?: ""
    }

    override fun getPendingComponentName(component: TrueWirelessComponent): String {
        val componentId = when (component) {
            TrueWirelessComponent.LEFT_BUD -> 1
            TrueWirelessComponent.RIGHT_BUD -> 2
            TrueWirelessComponent.DONGLE -> 3
            else -> return "Unknown component"
        }
        return pendingNames[componentId] ?: ""
    }
}
