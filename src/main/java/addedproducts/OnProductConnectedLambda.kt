/*
 * Reads the device's string property as a device ID and stops when there is none; a blank stored
 * serial number is filled with it in the background. Only IDs containing a hyphen go further. A
 * property map built from the ID, MAC, firmware and battery level is registered for logged-in
 * users. Then a HeadphoneConfig is filled from whichever setting features the device exposes and
 * sent to analytics.
 */
package addedproducts

import app.analytics.Analytics
import app.feature.AncFeature
import app.feature.BatteryLevelsFeature
import app.feature.BatteryStatus
import app.feature.StringPropertyApi as BluetoothInfoApi
import app.feature.ClipSensorApi
import app.feature.ConnectionSide as ComponentFirmwareApi
import app.feature.DeviceConnectionApi as ConnectionBehaviourApi
import app.feature.ConnectionManagementApi as DeviceConnectionsApi
import app.feature.DeviceInfo
import app.feature.VersionApi as FirmwareVersionApi
import app.feature.PassthroughApi
import app.feature.SensorSettingsApi
import app.feature.SleepTimerApi
import app.feature.VoicePromptsApi
import app.device.image.DeviceImage
import app.firmware.FirmwareComponentType
import app.device.state.ConnectionState
import app.util.AppUtils
import app.util.model
import app.util.trimNullChars
import com.priririx.sdk.model.analytics.HeadphoneConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stores the serial number of a newly connected product, registers it with the cloud when the user
 * is logged in and sends its full configuration to analytics.
 */
class OnProductConnectedLambda(private val viewModel: AddedProductViewModel) {

    /**
     * Returns without effect when there is no device or no string property. The serial number
     * write is launched on IO and not awaited, so the rest runs while it is pending.
     */
    suspend operator fun invoke() {
        val device = viewModel.device ?: return
        // Used only by the firmware fallback, which asks for the left component's host version.
        val componentNumber = FirmwareComponentType.LEFT
        val deviceID = if (device.hasComponent(BluetoothInfoApi::class.java)) {
            device.getComponent(BluetoothInfoApi::class.java)?.value?.trimNullChars()
        } else {
            null
        }

        if (deviceID != null) {
            // Fills only a null or blank serial number, so an existing one is never overwritten.
            if (viewModel.addedProduct.serialNumber.isNullOrBlank()) {
                viewModel.coroutineScope.launch(Dispatchers.IO) {
                    viewModel.addedProduct.serialNumber = deviceID
                    viewModel.addedProductDao.update(viewModel.addedProduct)
                }
            }

            // Without a hyphen the method ends here, so neither cloud registration nor analytics
            // happens.
            if (deviceID.contains("-")) {
                // Splits at the first hyphen: for "AB-12-34", fpNumber is "AB" and serialNumber is
                // "12-34".
                val fpNumber = deviceID.substring(0, deviceID.indexOf("-"))
                val serialNumber = deviceID.substring(deviceID.indexOf("-") + 1)
                val deviceInfoFeature = device.getComponent(DeviceInfo::class.java)
                // An absent DeviceInfo feature passes an empty model name to the cloud type
                // mapping.
                val cloudDeviceType = AppUtils.toCloudDeviceType(deviceInfoFeature?.modelName ?: "")

                val properties = mutableMapOf<String, Any>(
                    "deviceid" to deviceID,
                    "devicetype" to cloudDeviceType,
                    "fpnumber" to fpNumber,
                    "serial" to serialNumber
                )

                // The MAC is added only when the identifier's properties hold a "mac" entry.
                device.identifier.properties["mac"]?.trimNullChars()?.let {
                    properties["macaddress"] = it
                }

                // The version API wins. The left component's host version is used only when that
                // API is absent or returns null. With neither, platformversion is left out and
                // analytics receives "Unknown".
                val firmware = device.getComponent(FirmwareVersionApi::class.java)?.version?.trimNullChars()
                    ?: device.getComponent(ComponentFirmwareApi::class.java)?.getHostVersion(componentNumber)
                firmware?.let { properties["platformversion"] = it }

                val batteryStatus = device.getComponent(BatteryStatus::class.java)
                if (batteryStatus != null) {
                    properties["powerlevel"] = batteryStatus.batteryLevel()
                }

                // When both battery features exist, this level overwrites the BatteryStatus value
                // because it is written second; a null or empty list keeps the earlier value.
                val batteryLevels = device.getComponent(BatteryLevelsFeature::class.java)
                if (batteryLevels != null) {
                    val batteryStatus = batteryLevels.batteryLevels?.firstOrNull()
                    val firstBatteryLevel = batteryStatus?.level
                    if (firstBatteryLevel != null) {
                        properties["powerlevel"] = firstBatteryLevel
                    }
                }

                // Logged-out users skip registration, but analytics below is still sent.
                if (viewModel.api.getApi().isUserLoggedIn()) {
                    viewModel.api.getApi().registerDevice(properties)
                }

                // Each config section is assigned only when its feature is present.
                val config = HeadphoneConfig()
                config.devicename = deviceInfoFeature?.name
                val ancFeature = device.getComponent(AncFeature::class.java)
                if (ancFeature != null) {
                    val ancEnabled = ancFeature.isAncEnabled
                    var ancMode: String? = null
                    // Profile numbers map to mode names per model: profile 3 is "auto" on Px6 but
                    // "high" on Pi4, Px7 and Px5, and Pi7 maps only 4. Other models or profiles
                    // give a null mode but still report the enabled flag.
                    when (viewModel.device?.model()?.modelName) {
                        DeviceImage.Px6Image.modelName -> when (ancFeature.profile) {
                            2 -> ancMode = "low"
                            3 -> ancMode = "auto"
                            4 -> ancMode = "high"
                        }
                        DeviceImage.Pi7Image.modelName -> when (ancFeature.profile) {
                            4 -> ancMode = "auto"
                        }
                        DeviceImage.Pi4Image.modelName,
                        DeviceImage.Px7Image.modelName,
                        DeviceImage.Px5Image.modelName -> when (ancFeature.profile) {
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
                        passThroughFeature.isPassthroughEnabled,
                        passThroughFeature.passthroughLevel
                    )
                }
                val wearFeature = device.getComponent(SensorSettingsApi::class.java)
                if (wearFeature != null) {
                    val wearEnabled = wearFeature.isRenriNexEnabled()
                    var wearMode: String? = null

                    // Sensitivity runs in opposite directions: on Px6, 1 is "less" and 3 is
                    // "more"; on every other model, 1 is "more" and 3 is "less". Values outside 1
                    // to 3 give a null mode.
                    if (viewModel.device?.model()?.modelName == DeviceImage.Px6Image.modelName) {
                        when (wearFeature.getSensitivity()) {
                            1 -> wearMode = "less"
                            2 -> wearMode = "normal"
                            3 -> wearMode = "more"
                        }
                    } else {
                        when (wearFeature.getSensitivity()) {
                            1 -> wearMode = "more"
                            2 -> wearMode = "normal"
                            3 -> wearMode = "less"
                        }
                    }

                    config.renrinex = HeadphoneConfig.RenriNex(wearEnabled, wearMode)
                }
                val clipFeature = device.getComponent(ClipSensorApi::class.java)
                if (clipFeature != null) {
                    config.clipsensor = clipFeature.isClipSensorEnabled
                }

                val voiceFeature = device.getComponent(VoicePromptsApi::class.java)
                if (voiceFeature != null) {
                    config.voiceprompts = voiceFeature.isVoicePromptsEnabled
                }
                val sleepTimerFeature = device.getComponent(SleepTimerApi::class.java)
                if (sleepTimerFeature != null) {
                    config.standbytimer = sleepTimerFeature.sleepTimerSeconds
                }
                val connectionsFeature = device.getComponent(DeviceConnectionsApi::class.java)
                if (connectionsFeature != null) {
                    // Duplicates by address are dropped, keeping the first entry for each address.
                    config.connections = connectionsFeature.getConnections()
                        .filter { it.state == ConnectionState.CONNECTED }
                        .distinctBy { it.address }
                        .map { HeadphoneConfig.ConnectedDevice(it.name.trimNullChars(), it.address) }

                    // Disconnected entries become the previously paired list; connections in any
                    // other state appear in neither list.
                    config.previouslypaired = connectionsFeature.getConnections()
                        .filter { it.state == ConnectionState.DISCONNECTED }
                        .distinctBy { it.address }
                        .map { HeadphoneConfig.ConnectedDevice(it.name.trimNullChars(), it.address) }

                    // Connection behaviour is reported only inside this block, because the chosen
                    // device is looked up in the connections list.
                    val connectionBehaviourFeature = device.getComponent(ConnectionBehaviourApi::class.java)
                    if (connectionBehaviourFeature != null) {
                        val connectionBehaviour: String
                        var connectedDeviceFound: HeadphoneConfig.ConnectedDevice? = null
                        val reconnectId = connectionBehaviourFeature.deviceId
                        val lastConnectedId = connectionBehaviourFeature.defaultDeviceId
                        // Differing ids yield "device" plus the connection whose id matches
                        // deviceId, or no device when none matches; equal ids yield
                        // "last-connected".
                        if (reconnectId != lastConnectedId) {
                            connectionBehaviour = "device"
                            val deviceInfo = connectionsFeature.getConnections().find { it.id == reconnectId }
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

                // Sends the whole device ID, not its split parts, and substitutes "Unknown" for a
                // missing model name or firmware.
                Analytics.instance.sendFullConfig(
                    device.identifier,
                    device.model()?.modelName ?: "Unknown",
                    deviceID,
                    firmware ?: "Unknown",
                    config
                )
            }
        }
    }
}
