/*
 * Decides which sheet pages a device gets and in what order. A device gets an ANC page if it has
 * the ANC feature, a connections page if it has connection management, a soundscapes page for any
 * non-blank model name other than Px6's, and always a settings page last. moduleFor builds the ANC
 * and connections entries, and modulesFor assembles the list. countModules repeats the same three
 * tests to count pages without building them, so the two must change together.
 */
package g.a.a.a.sheet

import app.device.Device
import app.driver.firmware.FirmwareUpdater as SoftwareUpdateApi
import app.feature.AncFeature
import app.feature.BatteryLevelsFeature
import app.feature.BatteryStatus
import app.feature.ClipSensorApi
import app.feature.ComponentNames
import app.feature.ConnectionSide
import app.feature.DeviceConnectionApi as ConnectionsApi
import app.feature.ConnectionManagementApi as ConnectionsFeature
import app.feature.DeviceInfo
import app.feature.DeviceRename
import app.feature.EqualizerApi
import app.feature.Feature
import app.feature.VersionApi as FirmwareApi
import app.feature.PassthroughApi
import app.feature.SensorSettingsApi
import app.feature.SleepTimerApi
import app.feature.SpatialAudioApi
import app.feature.StringPropertyApi
import app.feature.ToneApi
import app.feature.VoicePromptsApi
import app.device.image.DeviceImage
import app.connections.HistoryFragment
import app.ui.main.home.modules.anc.AncPi5Fragment
import app.ui.main.home.modules.anc.AncPi7Fragment
import app.ui.main.home.modules.anc.AncPx6Fragment
import app.anc.settings.NoiseCancelFragment
import app.ui.main.home.modules.settings.SettingsFragment
import app.factory.media.SoundscapesFragment
import com.tortenor.headphones.v2.R

class ModuleRegistry {
    /**
     * Built once per registry and appended to every list that modulesFor returns.
     */
    private val settingsModule = ModuleData(
        R.drawable.settings_icon,
        SettingsFragment::class.java,
        listOf(
            DeviceRename::class.java,
            SensorSettingsApi::class.java,
            ClipSensorApi::class.java,
            ToneApi::class.java,
            SpatialAudioApi::class.java,
            EqualizerApi::class.java,
            ComponentNames::class.java,
            VoicePromptsApi::class.java,
            SleepTimerApi::class.java,
            BatteryLevelsFeature::class.java,
            BatteryStatus::class.java,
            ConnectionSide::class.java,
            SoftwareUpdateApi::class.java,
            FirmwareApi::class.java,
            StringPropertyApi::class.java,
        )
    )

    /**
     * Needs no features; it is added on the model name alone.
     */
    private val scapesModule = ModuleData(
        R.drawable.scapes_icon,
        SoundscapesFragment::class.java,
        listOf()
    )

    /**
     * Only AncFeature and ConnectionsFeature are handled, and any other class throws. modelName
     * matters only for the ANC branch.
     */
    fun moduleFor(feature: Class<out Feature>, modelName: String?): ModuleData {
        return when (feature) {
            AncFeature::class.java ->
                ModuleData(
                    R.drawable.anc_icon,
                    when (modelName) {
                        // A null or unmatched model name gets NoiseCancelFragment.
                        DeviceImage.Px6Image.modelName -> AncPx6Fragment::class.java
                        DeviceImage.Pi5Image.modelName -> AncPi5Fragment::class.java
                        DeviceImage.Pi7Image.modelName -> AncPi7Fragment::class.java
                        else -> NoiseCancelFragment::class.java
                    },
                    listOf(AncFeature::class.java, PassthroughApi::class.java)
                )
            // Its destination is HistoryFragment, which ModuleFragmentAdapter turns into a
            // ConnectionsFragment.
            ConnectionsFeature::class.java -> ModuleData(
                R.drawable.connections_icon,
                HistoryFragment::class.java,
                listOf(ConnectionsFeature::class.java, ConnectionsApi::class.java)
            )
            else -> throw IllegalStateException("Module requested for unexpected feature $feature")
        }
    }

    fun countModules(device: Device?): Int = when (device) {
        // No device means no pages, not even settings.
        null -> 0
        else -> {
            // A device without DeviceInfo gives a null model name, which counts as no soundscapes
            // page.
            val modelName = device.getComponent(DeviceInfo::class.java)?.modelName
            // Example: ANC present, no connection management, and a non-blank model name other
            // than Px6's gives 1 + 0 + 1, plus 1 for settings, so 3. That is the size modulesFor
            // returns for the same device.
            arrayOf(
                device.hasComponent(AncFeature::class.java),
                device.hasComponent(ConnectionsFeature::class.java),
                modelName.isExtraFeature()
            ).count { it } + 1 // Always include settings tab!
        }
    }

    fun modulesFor(device: Device?): List<ModuleData>? = when (device) {
        // Returns null here, but countModules returns 0 for the same input.
        null -> null
        else -> {
            // Settings is appended after the conditional pages, so it is always last and the list
            // is never empty.
            mutableListOf<ModuleData>()
                .also { modules ->
                    val modelName = device.getComponent(DeviceInfo::class.java)?.modelName

                    if (device.hasComponent(AncFeature::class.java)) {
                        modules.add(moduleFor(AncFeature::class.java, modelName))
                    }

                    if (device.hasComponent(ConnectionsFeature::class.java)) {
                        modules.add(moduleFor(ConnectionsFeature::class.java, modelName))
                    }

                    if (modelName.isExtraFeature()) {
                        modules.add(scapesModule)
                    }
                }
                .apply { add(settingsModule) }
        }
    }

    fun String?.isExtraFeature(): Boolean {
        // Examples: null, "" or "   " give false, Px6's model name gives false, and any other name
        // gives true.
        return !this.isNullOrBlank() && this != DeviceImage.Px6Image.modelName
    }
}
