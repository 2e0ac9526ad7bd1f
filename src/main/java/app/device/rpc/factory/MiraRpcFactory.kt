/*
 * Turns requested feature classes into concrete implementation objects for one device, each bound
 * to the given RPC handler and device identifier. createFeatures walks the array in order and adds
 * exactly one object per class, so the result has the same length and order as the input. An
 * unsupported class, or a missing required argument, throws, and then no array is returned. The
 * factory has a branch for every class in pairedFeatures, unpairedFeatures, featuresModel4 and
 * featuresModel5. createRpcHandler hands off to AppUtils.createBleManager.
 */
package app.device.rpc.factory

import android.content.Context
import android.os.Handler
import app.bluetooth.discovery.Discovery
import app.device.DeviceIdentifier
import app.device.anc.AncController
import app.device.anc.AncFeatureHandler
import app.device.anc.AudioInfoFeature
import app.device.anc.ComponentNameStore
import app.device.anc.DeviceCallback
import app.device.anc.DeviceConnection
import app.device.anc.EarbudsDevice
import app.device.anc.NameFeature
import app.device.anc.PairingModeImplementation
import app.device.anc.PassthroughFeature
import app.device.anc.PeerConnectedRpc
import app.device.anc.PeerConnectionFeature
import app.device.anc.RelationKeyFeature
import app.device.anc.RpcPairingImplementation
import app.device.anc.StringPropertyRpc
import app.device.anc.TriPartPayloadFeature
import app.device.anc.VersionFeature
import app.device.anc.VoicePromptsFeature
import app.device.anc.RenriNexDevice
import app.device.anc.DeviceRenameComponent
import app.device.anc.ConnectionManagement
import app.device.anc.FirmwareDfuFeature
import app.driver.factory.DriverFactory
import app.feature.AncFeature
import app.feature.AudioInfoApi
import app.feature.BatteryLevelsFeature
import app.feature.ComponentNames
import app.feature.ConnectionFeature
import app.feature.ConnectionManagementApi
import app.feature.ConnectionSide
import app.feature.DeviceConnectionApi
import app.feature.DeviceInfo
import app.feature.DeviceRename
import app.feature.Feature
import app.feature.FirmwareModeFeature
import app.feature.PairingFeature
import app.feature.PairingModeFeature
import app.feature.PassthroughApi
import app.feature.PeerConnectedApi
import app.feature.PeerConnectionApi
import app.feature.SensorSettingsApi
import app.feature.StringPropertyApi
import app.feature.VersionApi
import app.feature.VoicePromptsApi
import app.device.firmware.TrueWirelessComponent
import app.rpc.RpcPolicy
import app.rpc.ble.advert.RpcBleAdvertData
import app.rpc.callback.ResponseHandler
import app.rpc.config.ProductModel
import app.rpc.handler.RpcHandler
import app.util.AppUtils
import bluetooth.implementation.BaseImplementation
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass

object MiraRpcFactory : RpcFactory {
    /**
     * A single DriverFactory held by this singleton object and passed to every VersionFeature and
     * EarbudsDevice it creates, across all calls.
     */
    private val sharedHelper: DriverFactory = DriverFactory()

    override fun createRpcHandler(
        context: Context,
        handler: Handler,
        bleDiscovery: Discovery,
        sleepMonitor: RpcPolicy?,
    ): RpcHandler {
        // Returns whatever AppUtils.createBleManager builds; sleepMonitor may be null and is
        // passed on unchanged.
        return AppUtils.createBleManager(context, handler, bleDiscovery, sleepMonitor)
    }


    /**
     * The data and handler arguments are nullable, but the branches that need them call
     * requireNotNull, which throws IllegalArgumentException on null. A caller must supply data for
     * DeviceInfo or PairingFeature, and handler for VersionApi or for BatteryLevelsFeature at
     * ordinal 5.
     */
    override fun createFeatures(features: Array<KClass<out Feature>>, id: String?, rpcHandler: RpcHandler, deviceIdentifier: DeviceIdentifier, data: RpcBleAdvertData?, sleepMonitor: RpcPolicy, model: ProductModel, deviceCallback: DeviceCallback?, handler: ResponseHandler?): Array<BaseImplementation> {
        var passthroughValue: Int
        var componentNameStore: ComponentNameStore
        // Sized to the input length, since each class yields exactly one object.
        val list: MutableList<BaseImplementation> = ArrayList<BaseImplementation>(features.size)

        for (feature in features) {
            when {
                // Needs advert data, because both the raw device name and its decoded form go into
                // NameFeature.
                Intrinsics.areEqual(feature, DeviceInfo::class) -> {
                    requireNotNull(data)
                    val name = data.deviceName
                    val str = data.decodedName

                    list.add(
                        NameFeature(
                            rpcHandler,
                            deviceIdentifier,
                            name,
                            str
                        )
                    )
                }
                Intrinsics.areEqual(feature, AncFeature::class) -> {
                    list.add(AncController(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, PassthroughApi::class) -> {
                    // PI5 gets the value 2 and every other model gets 15; RpcBleFactory always
                    // passes 15.
                    if (model == ProductModel.PI5) {
                        passthroughValue = 2
                    } else {
                        passthroughValue = 15
                    }

                    list.add(PassthroughFeature(rpcHandler, deviceIdentifier, passthroughValue))
                }
                Intrinsics.areEqual(feature, BatteryLevelsFeature::class) -> {
                    // Chooses by model ordinal. Ordinal 4 gives TriPartPayloadFeature, and ordinal
                    // 5 gives RelationKeyFeature, which also needs a response handler. Any other
                    // model throws with the model named in the message; for example, a model at
                    // ordinal 0 that asks for this class throws.
                    when (model.ordinal) {
                        4 -> list.add(TriPartPayloadFeature(rpcHandler, deviceIdentifier))
                        5 -> list.add(RelationKeyFeature(rpcHandler, deviceIdentifier, requireNotNull(handler)))
                        else ->
                            throw IllegalArgumentException(
                                StringBuilder()
                                    .append("No MultiBattery implementation found for model '")
                                    .append(model)
                                    .append("'").toString()
                            )
                    }
                }
                Intrinsics.areEqual(feature, ConnectionFeature::class) -> {
                    list.add(AncFeatureHandler(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, StringPropertyApi::class) -> {
                    // id is passed on as it is and may be null.
                    list.add(StringPropertyRpc(rpcHandler, deviceIdentifier, id))
                }
                Intrinsics.areEqual(feature, VersionApi::class) -> {
                    // Uses the shared DriverFactory and needs a non-null response handler.
                    list.add(VersionFeature(sharedHelper, rpcHandler, deviceIdentifier, model, requireNotNull(handler)))
                }
                Intrinsics.areEqual(feature, ConnectionManagementApi::class) -> {
                    // Passes 1 here, where RpcBleFactory passes 2 for the same feature.
                    list.add(ConnectionManagement(rpcHandler, deviceIdentifier, 1))
                }
                Intrinsics.areEqual(feature, VoicePromptsApi::class) -> {
                    list.add(VoicePromptsFeature(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, PairingModeFeature::class) -> {
                    list.add(PairingModeImplementation(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, DeviceRename::class) -> {
                    list.add(DeviceRenameComponent(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, SensorSettingsApi::class) -> {
                    // Passes 0 here, where RpcBleFactory passes 3.
                    list.add(RenriNexDevice(rpcHandler, deviceIdentifier, 0))
                }
                Intrinsics.areEqual(feature, DeviceConnectionApi::class) -> {
                    list.add(DeviceConnection(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, AudioInfoApi::class) -> {
                    list.add(AudioInfoFeature(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, PairingFeature::class) -> {
                    // A null data or a null hasFlag both make requireNotNull throw.
                    val hasFlag: Boolean = requireNotNull(data?.hasFlag)

                    list.add(RpcPairingImplementation(rpcHandler, deviceIdentifier, hasFlag, deviceCallback))
                }
                Intrinsics.areEqual(feature, ComponentNames::class) -> {
                    // Stores names for three components, in the order left bud, right bud, dongle.
                    componentNameStore = ComponentNameStore(
                        rpcHandler,
                        deviceIdentifier,
                        arrayOf<TrueWirelessComponent>(
                            TrueWirelessComponent.LEFT_BUD,
                            TrueWirelessComponent.RIGHT_BUD,
                            TrueWirelessComponent.DONGLE
                        )
                    )
                    list.add(componentNameStore)
                }
                Intrinsics.areEqual(feature, ConnectionSide::class) -> {
                    // EarbudsDevice also receives the shared DriverFactory and the product model.
                    list.add(EarbudsDevice(sharedHelper, rpcHandler, deviceIdentifier, model))
                }
                Intrinsics.areEqual(feature, FirmwareModeFeature::class) -> {
                    list.add(FirmwareDfuFeature(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, PeerConnectionApi::class) -> {
                    list.add(PeerConnectionFeature(rpcHandler, deviceIdentifier))
                }
                Intrinsics.areEqual(feature, PeerConnectedApi::class) -> {
                    list.add(PeerConnectedRpc(rpcHandler, deviceIdentifier))
                }
                else -> {
                    // Throwing here discards the objects already built for earlier classes, since
                    // nothing has been returned yet.
                    throw IllegalArgumentException(
                        StringBuilder()
                            .append("MiraRpcFactory does not support ")
                            .append(feature).toString()
                    )
                }
            }
        }

        return list.toTypedArray()
    }
}
