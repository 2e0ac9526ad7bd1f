package addedproducts

import app.analytics.Analytics
import app.device.feature.AncFeature
import app.device.feature.BatteryLevelsFeature
import app.device.feature.BatteryStatus
import app.device.feature.BluetoothInfoApi
import app.device.feature.ClipSensorApi
import app.device.feature.ComponentFirmwareApi
import app.device.feature.ComponentNames
import app.device.feature.ConnectionBehaviourApi
import app.device.feature.DeviceConnectionsApi
import app.device.feature.DeviceInfo
import app.device.feature.FirmwareVersionApi
import app.device.feature.PassthroughApi
import app.device.feature.SensorSettingsApi
import app.device.feature.SleepTimerApi
import app.device.feature.VoicePromptsApi
import app.device.image.DeviceImage
import app.device.types.ConnectionSide
import app.device.types.ConnectionState
import app.util.model
import app.util.toCloudDeviceType
import app.util.trimNullChars
import com.priririx.sdk.model.analytics.HeadphoneConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stores the serial number of a newly connected product, registers it with the cloud when the user
 * is logged in and sends its full configuration to analytics.
 */
class OnProductConnectedLambda(private val viewModel: AddedProductViewModel) {

    suspend operator fun invoke() {
        val device = viewModel.device ?: return
        val componentNumber = ConnectionSide.LEFT
        val deviceID = if (device.hasComponent(BluetoothInfoApi::class.java)) {
            device.getComponent(BluetoothInfoApi::class.java)?.name?.trimNullChars()
        } else if (device.hasComponent(ComponentNames::class.java)) {
            device.getComponent(ComponentNames::class.java)?.getDeviceId(componentNumber)
        } else {
            null
        }

        if (deviceID != null) {
            if (viewModel.addedProduct.serialNumber.isNullOrBlank()) {
                viewModel.coroutineScope.launch(Dispatchers.IO) {
                    viewModel.addedProduct.serialNumber = deviceID
                    viewModel.addedProductDao.delete(viewModel.addedProduct)
                }
            }

            if (deviceID.contains("-")) {
                val fpNumber = deviceID.substring(0, deviceID.indexOf("-"))
                val serialNumber = deviceID.substring(deviceID.indexOf("-") + 1)
                val deviceInfoFeature = device.getComponent(DeviceInfo::class.java)
                val cloudDeviceType = (deviceInfoFeature?.model ?: "").toCloudDeviceType()

                val properties = mutableMapOf<String, Any>(
                    "deviceid" to deviceID,
                    "devicetype" to cloudDeviceType,
                    "fpnumber" to fpNumber,
                    "serial" to serialNumber
                )

                device.getComponent(BluetoothInfoApi::class.java)?.macAddress?.trimNullChars()?.let {
                    properties["macaddress"] = it
                }

                device.getComponent(ComponentNames::class.java)?.getMacAddress(componentNumber)?.let {
                    properties["macaddress"] = it
                }

                val firmware = device.getComponent(FirmwareVersionApi::class.java)?.platformVersion?.trimNullChars()
                    ?: device.getComponent(ComponentFirmwareApi::class.java)?.getPlatformVersion(componentNumber)
                firmware?.let { properties["platformversion"] = it }

                val batteryStatus = device.getComponent(BatteryStatus::class.java)
                if (batteryStatus != null) {
                    properties["powerlevel"] = batteryStatus.level
                }

                val batteryLevels = device.getComponent(BatteryLevelsFeature::class.java)
                if (batteryLevels != null) {
                    val batteryStatus = batteryLevels.batteries?.firstOrNull()
                    val firstBatteryLevel = batteryStatus?.level
                    if (firstBatteryLevel != null) {
                        properties["powerlevel"] = firstBatteryLevel
                    }
                }

                if (viewModel.api.get().isUserLoggedIn()) {
                    viewModel.api.get().registerDevice(properties)
                }

                val config = HeadphoneConfig()
                config.devicename = deviceInfoFeature?.name
                val ancFeature = device.getComponent(AncFeature::class.java)
                if (ancFeature != null) {
                    val ancEnabled = ancFeature.isEnabled
                    var ancMode: String? = null
                    when (viewModel.device?.model?.modelName) {
                        DeviceImage.Px6Image.instance.modelName -> when (ancFeature.mode) {
                            2 -> ancMode = "low"
                            3 -> ancMode = "auto"
                            4 -> ancMode = "high"
                        }
                        DeviceImage.Pi7Image.instance.modelName -> when (ancFeature.mode) {
                            4 -> ancMode = "auto"
                        }
                        DeviceImage.Pi4Image.instance.modelName,
                        DeviceImage.Px7Image.instance.modelName,
                        DeviceImage.Px5Image.instance.modelName -> when (ancFeature.mode) {
                            2 -> ancMode = "low"
                            3 -> ancMode = "high"
                            4 -> ancMode = "auto"
                        }
                    }
                    config.anc = HeadphoneConfig.Anc(ancEnabled, ancMode)
                }

                val passThroughFeature = device.getComponent(PassthroughApi::class.java)
                if (passThroughFeature != null) {
                    config.passthrough = HeadphoneConfig.Passthrough(
                        passThroughFeature.isEnabled,
                        if (passThroughFeature.isLevelSet) passThroughFeature.level else 0
                    )
                }
                val wearFeature = device.getComponent(SensorSettingsApi::class.java)
                if (wearFeature != null) {
                    val wearEnabled = wearFeature.isEnabled
                    var wearMode: String? = null

                    if (viewModel.device?.model?.modelName == DeviceImage.Px6Image.instance.modelName) {
                        when (wearFeature.wearMode) {
                            1 -> wearMode = "less"
                            2 -> wearMode = "normal"
                            3 -> wearMode = "more"
                        }
                    } else {
                        when (wearFeature.wearMode) {
                            1 -> wearMode = "more"
                            2 -> wearMode = "normal"
                            3 -> wearMode = "less"
                        }
                    }

                    config.renrinex = HeadphoneConfig.RenriNex(wearEnabled, wearMode)
                }
                val clipFeature = device.getComponent(ClipSensorApi::class.java)
                if (clipFeature != null) {
                    config.clipsensor = clipFeature.clipSensorState
                }

                val voiceFeature = device.getComponent(VoicePromptsApi::class.java)
                if (voiceFeature != null) {
                    config.voiceprompts = voiceFeature.voicePrompts
                }
                val sleepTimerFeature = device.getComponent(SleepTimerApi::class.java)
                if (sleepTimerFeature != null) {
                    config.standbytimer = sleepTimerFeature.sleepTimer
                }
                val connectionsFeature = device.getComponent(DeviceConnectionsApi::class.java)
                if (connectionsFeature != null) {
                    config.connections = connectionsFeature.connections
                        .filter { it.state == ConnectionState.CONNECTED }
                        .distinctBy { it.address }
                        .map { HeadphoneConfig.ConnectedDevice(it.name.trimNullChars(), it.address) }

                    config.previouslypaired = connectionsFeature.connections
                        .filter { it.state == ConnectionState.DISCONNECTED }
                        .distinctBy { it.address }
                        .map { HeadphoneConfig.ConnectedDevice(it.name.trimNullChars(), it.address) }

                    val connectionBehaviourFeature = device.getComponent(ConnectionBehaviourApi::class.java)
                    if (connectionBehaviourFeature != null) {
                        val connectionBehaviour: String
                        var connectedDeviceFound: HeadphoneConfig.ConnectedDevice? = null
                        val reconnectId = connectionBehaviourFeature.reconnectDeviceId
                        val lastConnectedId = connectionBehaviourFeature.lastConnectedDeviceId
                        if (reconnectId != lastConnectedId) {
                            connectionBehaviour = "device"
                            val deviceInfo = connectionsFeature.connections.find { it.id == reconnectId }
                            if (deviceInfo != null) {
                                connectedDeviceFound = HeadphoneConfig.ConnectedDevice(deviceInfo.name.trimNullChars(), deviceInfo.address)
                            }
                        } else {
                            connectionBehaviour = "last-connected"
                        }
                        config.connectionbehaviour = HeadphoneConfig.ConnectionBehaviour(
                            connectionBehaviour,
                            connectedDeviceFound
                        )
                    }
                }

                Analytics.instance.sendFullConfig(
                    device.identifier,
                    device.model?.modelName ?: "Unknown",
                    deviceID,
                    firmware ?: "Unknown",
                    config
                )
            }
        }
    }
}
