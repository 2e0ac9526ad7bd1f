/*
 * Holds the build and host firmware versions of the left, right and case components and answers
 * identity and OTA key reset requests over RPC. initialize asks for a version string with
 * RpcCommand2_1, splits it into five segments and writes one build and one host version to both
 * LEFT and RIGHT, while store fills in CASE. Each setter records the new value and fires a
 * property change carrying the old one. The device-state driver is built lazily on its first
 * access, with handlers on the main looper.
 */
package app.device.anc

import android.os.Handler
import android.os.Looper
import app.device.DeviceIdentifier
import app.device.driver.DeviceState
import app.driver.factory.DriverProvider
import app.feature.ConnectionSide
import app.firmware.FirmwareComponentType
import app.gaia.listener.OtaResetFeature
import app.reboot.RebootWatcher
import app.rpc.callback.Pairing
import app.rpc.config.ProductModel
import app.rpc.config.ServiceLocator
import app.rpc.config.VersionInfo
import app.rpc.handler.RpcHandler
import app.util.toHexString
import app.util.matchesIdentifier
import rpc.protocol.Message
import rpc.protocol.RpcCommand2_1
import rpc.protocol.RpcCommand2_26

/**
 * A feature device holding the software versions of the earbuds components
 */
class EarbudsDevice(
        driverProvider: DriverProvider,
        rpcHandler: RpcHandler,
        deviceIdentifier: DeviceIdentifier,
        val model: ProductModel
) : AbstractFeature(ConnectionSide::class.java, rpcHandler, deviceIdentifier), ConnectionSide, Pairing, OtaResetFeature {

    /**
     * Created on first access; requireNotNull throws if device is still null at that moment, so
     * getHelper must wait until device is set.
     */
    private val driver: DeviceState by lazy {
        driverProvider.getOrCreateDriver(model, requireNotNull(device), RebootWatcher(Handler(Looper.getMainLooper())), Handler(Looper.getMainLooper()))
    }

    // Components without a known version report an empty string
    private val buildVersions = mutableMapOf<FirmwareComponentType, String>().withDefault { "" }
    private val hostVersions = mutableMapOf<FirmwareComponentType, String>().withDefault { "" }

    override fun getHelper(): DeviceState {
        return driver
    }

    override fun initialize() {
        rpcHandler.sendMessage(Message.create(RpcCommand2_1)) { msg ->


            val response: String? = msg.payload as? String

            if (response != null) {
                val versionComponents: List<String> = mutableListOf<String>() + (response.substringBefore("(")) + response.substringAfter("(").substringBeforeLast(")").split(".")

                val versionInfo: VersionInfo? = when {
                    // Any segment count other than five is reported and yields null, which skips
                    // the version update below.
                    versionComponents.size != 5 -> {
                        ServiceLocator.service.error("Mira version string contained ${versionComponents.size} segments (5 expected)")
                        null
                    }
                    else -> {
                        VersionInfo(response, versionComponents[0],versionComponents[1],versionComponents[2],versionComponents[3],versionComponents[4])
                    }
                }

                if (versionInfo == null) {
                    log.error("Failed to update earbuds versions due to invalid version string '$response'")
                } else {
                    // Only major, minor and patch are joined with dots, and the same result goes
                    // to both LEFT and RIGHT.
                    val buildVersion = listOf(versionInfo.major, versionInfo.minor, versionInfo.patch).joinToString(".")

                    setBuildVersion(FirmwareComponentType.LEFT, buildVersion)
                    setBuildVersion(FirmwareComponentType.RIGHT, buildVersion)

                    setHostVersion(FirmwareComponentType.LEFT, versionInfo.marketingVersion)
                    setHostVersion(FirmwareComponentType.RIGHT, versionInfo.marketingVersion)
                }


            } else {
                log.error("Failed to interpret software version response payload")
            }

            // Raised whether or not parsing succeeded, so readiness does not depend on a valid
            // version string.
            raiseFeatureReady(ConnectionSide::class.java)
        }
    }

    /**
     * The callback runs after any reply, error or not; the outcome is only logged.
     */
    override fun resetOtaContentKey(callback: () -> Unit) {

        rpcHandler.sendMessage(Message.create(RpcCommand2_26)) { message ->
            log.debug("Sending of resetOTAContentKey finished with success - ${!message.hasError()}")
            callback.invoke()
        }

    }

    fun toHexString(identifier: ByteArray): String {
        return identifier.toHexString()
    }

    fun isIdentifierMatch(other: String): Boolean {
        return matchesIdentifier(other)
    }

    /**
     * The raw bytes are turned into hex text and compared through matchesIdentifier.
     */
    override fun accepts(other: ByteArray): Boolean {
        return isIdentifierMatch(toHexString(other))
    }

    override fun getBuildVersion(component: FirmwareComponentType): String {
        // getValue uses the map default, so a component never set returns an empty string instead
        // of throwing.
        return buildVersions.getValue(component)
    }

    override fun getHostVersion(component: FirmwareComponentType): String {
        return hostVersions.getValue(component)
    }

    fun setBuildVersion(component: FirmwareComponentType, version: String) {
        val oldVersion = buildVersions.getValue(component)
        buildVersions[component] = version
        changeSupport.firePropertyChange("buildVersion", oldVersion, version)
    }

    /**
     * Case versions arrive only here, since initialize covers just LEFT and RIGHT.
     */
    override fun store(marketingVersion: String, firmwareVersion: String) {
        setBuildVersion(FirmwareComponentType.CASE, firmwareVersion)
        setHostVersion(FirmwareComponentType.CASE, marketingVersion)
    }

    fun setHostVersion(component: FirmwareComponentType, version: String) {
        val oldVersion = hostVersions.getValue(component)
        hostVersions[component] = version
        changeSupport.firePropertyChange("hostVersion", oldVersion, version)
    }

    override fun describe(): String {
        // Empty when the identifier has no such property.
        return deviceIdentifier.properties["COMPONENT_RELATION_KEY"] ?: ""
    }
}
