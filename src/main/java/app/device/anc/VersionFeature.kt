/*
 * Reads the device's host version string at startup and derives a short version from its bracketed
 * part. It then raises readiness and passes the feature and the short version to the internal
 * listener. Later host-version messages update hostVersion only; version keeps the value derived
 * at startup.
 */
package app.device.anc

import android.os.Handler
import android.os.Looper
import app.device.DeviceIdentifier
import app.feature.VersionApi
import app.device.driver.DeviceState
import app.driver.factory.DriverFactory
import app.reboot.RebootWatcher
import app.rpc.callback.ResponseHandler
import app.rpc.config.ProductModel
import app.rpc.config.VersionUtils
import app.rpc.handler.RpcHandler
import rpc.protocol.HostVersionCommand
import rpc.protocol.Message

class VersionFeature(
    driverFactory: DriverFactory,
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier,
    private val model: ProductModel,
    private val internalReadyListener: ResponseHandler
) : AbstractFeature(VersionApi::class.java, rpcHandler, deviceIdentifier), VersionApi {

    override var hostVersion: String = ""

    override var version: String = ""
        get

    /**
     * Created on the first read of driver, not at construction. requireNotNull throws if device is
     * still null at that moment.
     */
    private val driverLazy: Lazy<DeviceState> = lazy {
        driverFactory.getOrCreateDriver(model, requireNotNull(device), RebootWatcher(Handler(Looper.getMainLooper())), Handler(Looper.getMainLooper()))
    }

    override val driver: DeviceState
        get() = driverLazy.value

    override fun onMessage(message: Message) {
        if (message.matches(HostVersionCommand)) {
            setAndNotify(this::hostVersion, message.getPayload<String>() ?: "", "hostVersion")
        }
    }

    override fun initialize() {
        val command = Message.create(HostVersionCommand)
        rpcHandler.sendMessage(command) { message ->
            hostVersion = message.getPayload<String>() ?: ""

            // The short version is the bracketed part of the full host version
            version = VersionUtils.bracketedVersionPattern.find(hostVersion)?.value?.substringAfter("(")?.substringBefore(")") ?: ""

            raiseFeatureReady(featureClass)
            // Called after raiseFeatureReady, once version has been set.
            internalReadyListener.handle(deviceIdentifier, model, this, version)
        }
    }
}
