/*
 * Supplies the device name and model name from a product code. The init block looks up the model
 * in ProductCodes.modelsByCode, picks a name mapper by the model's ordinal and stores the mapped
 * name. Models with ordinals 6 to 10 are flagged unsupported, and such a model then ignores name
 * notifications and updates. Readiness is always reported and initialize does nothing, so this
 * feature never waits on the transport.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.DeviceInfo
import app.naming.TruncatedNameMapper
import app.naming.IdentityNameMapper
import app.naming.NameMapper
import app.naming.ProductNameMapper
import app.rpc.config.ProductCodes
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand5_1

class NameFeature(rpcHandler: RpcHandler, identifier: DeviceIdentifier, name: String?, private val fpCode: String): AbstractFeature(DeviceInfo::class.java, rpcHandler, identifier), DeviceInfo {
    private var deviceName: String? = null
    val typeName: String
    private val unsupported: Boolean

    init {
        // the name mapper is chosen by the product model's ordinal
        val model = requireNotNull(ProductCodes.modelsByCode[this.fpCode])
        val nameMapper: NameMapper = when (model.ordinal) {
            4, 5 -> TruncatedNameMapper()
            6, 7, 8, 9, 10 -> ProductNameMapper(model)
            else -> IdentityNameMapper()
        }
        // A null name is passed to the mapper as an empty string.
        this.deviceName = nameMapper.mapName(name.orEmpty(), this.fpCode)

        this.typeName = requireNotNull(ProductCodes.modelsByCode[this.fpCode]).name
        // The ordinals that get ProductNameMapper above, 6 to 10, are exactly the ones marked
        // unsupported.
        unsupported = when(requireNotNull(ProductCodes.modelsByCode[this.fpCode]).ordinal) {
            6,
            7,
            8,
            9,
            10 -> true
            else -> false
        }
    }

    override fun isFeatureReady(feature: Class<*>): Boolean {
        return true
    }

    override fun getProductCode(): String {
        return this.fpCode
    }

    override fun onMessage(message: Message) {
        if (unsupported) {
            log.debug("${getName()} has received a notification but is being ignored as we are an unsupported pair of headphones $fpCode")
        } else {
            if (message.matches(RpcCommand5_1)) {
                // NUL characters are trimmed from both ends of a string payload, and a payload
                // that is not a String sets the name to an empty string.
                updateName(message.payload.let { if (it is String) it else null }?.trim(0.toChar()) ?: "")
            }
        }
    }

    override fun getName(): String {
        return deviceName ?: ""
    }

    override fun getModelName(): String {
        return typeName
    }

    override fun initialize() {}

    fun updateName(newName: String) {
        if (unsupported) {
            log.debug("${getName()} has received an updated name ${newName} but is being ignored as we are an unsupported pair of headphones $fpCode")
        } else {
            log.debug("${getName()} has received an updated name $newName")
            // Fires a "name" change carrying the previous and the new name.
            setAndNotify(this::deviceName, newName, "name")
        }
    }
}
