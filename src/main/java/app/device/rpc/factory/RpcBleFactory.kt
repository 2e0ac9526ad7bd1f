/*
 * Turns requested feature classes into implementation objects for one device, one object per class
 * in input order, each bound to the given RPC handler and device identifier; an unsupported class
 * throws. Its branches cover every class in pairedFeatures, unpairedFeatures and featuresModel0 to
 * featuresModel3, plus DeviceConnectionApi, AudioInfoApi and AudioSourceApi. Unlike
 * MiraRpcFactory, it creates a new DriverFactory for each VersionFeature and passes fixed
 * constants whatever the model. Its createRpcHandler builds the handler through
 * AppUtils.createBleManager, the same way MiraRpcFactory does.
 */
package app.device.rpc.factory

import android.content.Context
import android.os.Handler
import app.bluetooth.discovery.Discovery
import app.device.DeviceIdentifier
import app.device.anc.AncController
import app.device.anc.AncFeatureHandler
import app.device.anc.AudioInfoFeature
import app.device.anc.AudioSourceFeature
import app.device.anc.BatteryStatusComponent
import app.device.anc.ClipSensorFeature
import app.device.anc.ConnectionManagement
import app.device.anc.DeviceCallback
import app.device.anc.DeviceConnection
import app.device.anc.DeviceRenameComponent
import app.device.anc.FactoryResetRpc
import app.device.anc.NameFeature
import app.device.anc.PairingModeImplementation
import app.device.anc.PassthroughFeature
import app.device.anc.RpcPairingImplementation
import app.device.anc.SleepTimerFeature
import app.device.anc.StringPropertyRpc
import app.device.anc.VersionFeature
import app.device.anc.VoicePromptsFeature
import app.device.anc.RenriNexDevice
import app.driver.factory.DriverFactory
import app.driver.firmware.FirmwareDriver
import app.driver.firmware.FirmwareUpdater
import app.feature.AncFeature
import app.feature.AudioInfoApi
import app.feature.AudioSourceApi
import app.feature.BatteryStatus
import app.feature.ClipSensorApi
import app.feature.ConnectionFeature
import app.feature.ConnectionManagementApi
import app.feature.DeviceConnectionApi
import app.feature.DeviceInfo
import app.feature.DeviceRename
import app.feature.FactoryResetApi
import app.feature.Feature
import app.feature.PairingFeature
import app.feature.PairingModeFeature
import app.feature.PassthroughApi
import app.feature.SensorSettingsApi
import app.feature.SleepTimerApi
import app.feature.StringPropertyApi
import app.feature.VersionApi
import app.feature.VoicePromptsApi
import app.rpc.RpcPolicy
import app.rpc.ble.advert.RpcBleAdvertData
import app.rpc.callback.ResponseHandler
import app.rpc.config.ProductModel
import app.rpc.handler.RpcHandler
import app.util.AppUtils
import bluetooth.implementation.BaseImplementation
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass

/**
 * Internal, so only code in the same module can reach this factory.
 */
internal object RpcBleFactory : RpcFactory {
    override fun createRpcHandler(
        context: Context,
        handler: Handler,
        bleDiscovery: Discovery,
        sleepMonitor: RpcPolicy?,
    ): RpcHandler {
        return AppUtils.createBleManager(
            context,
            handler,
            bleDiscovery,
            sleepMonitor
        )
    }

    /**
     * data must be non-null when DeviceInfo or PairingFeature is requested, and handler must be
     * non-null when VersionApi is requested, or requireNotNull throws IllegalArgumentException. id
     * and deviceCallback are passed on even when null.
     */
    override fun createFeatures(features: Array<KClass<out Feature>>, id: String?, rpcHandler: RpcHandler, deviceIdentifier: DeviceIdentifier, data: RpcBleAdvertData?, sleepMonitor: RpcPolicy, model: ProductModel, deviceCallback: DeviceCallback?, handler: ResponseHandler?): Array<BaseImplementation> {
        val list: MutableList<BaseImplementation> =
            ArrayList<BaseImplementation>(features.size)

        for (feature in features) {
            when {
                Intrinsics.areEqual(feature, DeviceInfo::class) -> {
                    // NameFeature receives both the raw and the decoded advertised name.
                    requireNotNull(data)
                    val name = data.deviceName
                    val decoded = data.decodedName
                    list.add(NameFeature(rpcHandler, deviceIdentifier, name, decoded))
                }
                Intrinsics.areEqual(feature, FactoryResetApi::class) -> {
                    list.add(FactoryResetRpc(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, AncFeature::class) -> {
                    list.add(AncController(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, PassthroughApi::class) -> {
                    // Always 15 here, for every model.
                    list.add(PassthroughFeature(rpcHandler, deviceIdentifier, 15))
                }
                Intrinsics.areEqual(feature, BatteryStatus::class) -> {
                    list.add(BatteryStatusComponent(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, ConnectionFeature::class) -> {
                    list.add(AncFeatureHandler(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, StringPropertyApi::class) -> {
                    list.add(StringPropertyRpc(rpcHandler, deviceIdentifier, id))
                }
                Intrinsics.areEqual(feature, VersionApi::class) -> {
                    // Creates a new DriverFactory for each VersionFeature, instead of the single
                    // shared instance MiraRpcFactory passes.
                    list.add(VersionFeature(DriverFactory(), rpcHandler, deviceIdentifier, model, requireNotNull(handler)))
                }
                Intrinsics.areEqual(feature, ConnectionManagementApi::class) -> {
                    // Passes 2 here; MiraRpcFactory passes 1.
                    list.add(ConnectionManagement(rpcHandler, deviceIdentifier, 2))
                }
                Intrinsics.areEqual(feature, VoicePromptsApi::class) -> {
                    list.add(VoicePromptsFeature(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, PairingModeFeature::class) -> {
                    list.add(PairingModeImplementation(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, FirmwareUpdater::class) -> {
                    // The only branch here that uses sleepMonitor, handing it to the firmware
                    // driver.
                    list.add(FirmwareDriver(rpcHandler, deviceIdentifier, sleepMonitor))
                }
                Intrinsics.areEqual(feature, DeviceRename::class) -> {
                    list.add(DeviceRenameComponent(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, ClipSensorApi::class) -> {
                    list.add(ClipSensorFeature(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, SensorSettingsApi::class) -> {
                    // Passes 3 here; MiraRpcFactory passes 0.
                    list.add(RenriNexDevice(rpcHandler, deviceIdentifier, 3))
                }
                Intrinsics.areEqual(feature, SleepTimerApi::class) -> {
                    list.add(SleepTimerFeature(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, DeviceConnectionApi::class) -> {
                    list.add(DeviceConnection(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, AudioInfoApi::class) -> {
                    list.add(AudioInfoFeature(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, PairingFeature::class) -> {
                    // Throws through requireNotNull if data is null or its hasFlag is null.
                    val hasFlag: Boolean = requireNotNull(data?.hasFlag)
                    list.add(RpcPairingImplementation(rpcHandler, deviceIdentifier, hasFlag, deviceCallback))
                }
                Intrinsics.areEqual(feature, AudioSourceApi::class) -> {
                    list.add(AudioSourceFeature(rpcHandler, deviceIdentifier))
                }
                else -> {
                    // Any class without a branch, such as BatteryLevelsFeature or ComponentNames
                    // from featuresModel4 and featuresModel5, aborts the whole call before any
                    // array is returned.
                    throw IllegalArgumentException(
                        StringBuilder()
                            .append("RpcBleFactory does not support ")
                            .append(feature).toString()
                    )
                }
            }
        }

        return list.toTypedArray()
    }
}
