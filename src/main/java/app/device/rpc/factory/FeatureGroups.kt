/*
 * Holds the fixed lists of feature classes that FeatureSet combines into a device's feature list:
 * one group chosen by pairing state, and one group for each product-model ordinal from 0 to 5. The
 * factories then turn each listed class into an implementation object, so a class placed here only
 * works with a factory that has a branch for it. Kotlin arrays are mutable and these are shared,
 * so FeatureSet copies their contents into its own list instead of handing the arrays out.
 */
package app.device.rpc.factory

import app.driver.firmware.FirmwareUpdater
import app.feature.AncFeature
import app.feature.AudioInfoApi
import app.feature.BatteryLevelsFeature
import app.feature.BatteryStatus
import app.feature.ClipSensorApi
import app.feature.ComponentNames
import app.feature.ConnectionFeature
import app.feature.ConnectionManagementApi
import app.feature.ConnectionSide
import app.feature.DeviceConnectionApi
import app.feature.DeviceInfo
import app.feature.DeviceRename
import app.feature.FactoryResetApi
import app.feature.Feature
import app.feature.FirmwareModeFeature
import app.feature.PairingFeature
import app.feature.PairingModeFeature
import app.feature.PassthroughApi
import app.feature.PeerConnectionApi
import app.feature.PeerConnectedApi
import app.feature.SensorSettingsApi
import app.feature.SleepTimerApi
import app.feature.StringPropertyApi
import app.feature.VersionApi
import app.feature.VoicePromptsApi
import kotlin.reflect.KClass

internal object FeatureGroups {
    /**
     * Added first for every paired device, before any connection feature or model group.
     */
    val pairedFeatures: Array<KClass<out Feature>> =
        arrayOf<KClass<out Feature>>(
            DeviceInfo::class,
            ConnectionFeature::class,
            ConnectionManagementApi::class,
            PairingModeFeature::class,
            DeviceRename::class
        )
    /**
     * The whole list for an unpaired device; no model group is added to it.
     */
    val unpairedFeatures: Array<KClass<out Feature>> = arrayOf<KClass<out Feature>>(
        DeviceInfo::class,
        PairingFeature::class
    )
    /**
     * Chosen for the product model whose ordinal is 0.
     */
    val featuresModel0: Array<KClass<out Feature>> = arrayOf<KClass<out Feature>>(
        AncFeature::class,
        BatteryStatus::class,
        PassthroughApi::class,
        SensorSettingsApi::class,
        SleepTimerApi::class,
        StringPropertyApi::class,
        FirmwareUpdater::class,
        VersionApi::class,
        FactoryResetApi::class,
        VoicePromptsApi::class
    )
    /**
     * Holds the same classes in the same order as featuresModel0, and is chosen for ordinal 1.
     */
    val featuresModel1: Array<KClass<out Feature>> = arrayOf<KClass<out Feature>>(
        AncFeature::class,
        BatteryStatus::class,
        PassthroughApi::class,
        SensorSettingsApi::class,
        SleepTimerApi::class,
        StringPropertyApi::class,
        FirmwareUpdater::class,
        VersionApi::class,
        FactoryResetApi::class,
        VoicePromptsApi::class
    )
    /**
     * Ordinal 2: featuresModel0 without AncFeature, PassthroughApi and SensorSettingsApi.
     */
    val featuresModel2: Array<KClass<out Feature>> = arrayOf<KClass<out Feature>>(
        BatteryStatus::class,
        SleepTimerApi::class,
        StringPropertyApi::class,
        FirmwareUpdater::class,
        VersionApi::class,
        FactoryResetApi::class,
        VoicePromptsApi::class
    )
    /**
     * Ordinal 3: featuresModel0 with ClipSensorApi in place of SensorSettingsApi.
     */
    val featuresModel3: Array<KClass<out Feature>> = arrayOf<KClass<out Feature>>(
        AncFeature::class,
        BatteryStatus::class,
        PassthroughApi::class,
        ClipSensorApi::class,
        SleepTimerApi::class,
        StringPropertyApi::class,
        FirmwareUpdater::class,
        VersionApi::class,
        FactoryResetApi::class,
        VoicePromptsApi::class
    )
    /**
     * Ordinal 4: a different set from groups 0 to 3. It has battery levels, component names and
     * peer connection, and lacks BatteryStatus, sleep timer, firmware updater and version. It
     * lists DeviceConnectionApi itself, separate from the one FeatureSet may add.
     */
    val featuresModel4: Array<KClass<out Feature>> = arrayOf<KClass<out Feature>>(
        AncFeature::class,
        DeviceConnectionApi::class,
        AudioInfoApi::class,
        PassthroughApi::class,
        BatteryLevelsFeature::class,
        ComponentNames::class,
        SensorSettingsApi::class,
        ConnectionSide::class,
        FirmwareModeFeature::class,
        PeerConnectionApi::class
    )
    /**
     * Ordinal 5: featuresModel4 with PeerConnectedApi added at the end.
     */
    val featuresModel5: Array<KClass<out Feature>> = arrayOf<KClass<out Feature>>(
        AncFeature::class,
        DeviceConnectionApi::class,
        AudioInfoApi::class,
        PassthroughApi::class,
        BatteryLevelsFeature::class,
        ComponentNames::class,
        SensorSettingsApi::class,
        ConnectionSide::class,
        FirmwareModeFeature::class,
        PeerConnectionApi::class,
        PeerConnectedApi::class
    )
}
