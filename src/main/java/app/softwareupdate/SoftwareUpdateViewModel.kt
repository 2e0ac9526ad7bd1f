package app.softwareupdate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.viewmodel.Preferences
import app.device.Device
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.device.driver.DeviceState
import app.device.image.DeviceImage
import app.factory.core.DeviceMetadata
import app.factory.core.FirmwareRepository
import app.feature.ConnectionSide
import app.feature.DeviceInfo
import app.feature.VersionApi
import app.firmware.version.VersionNormalizer
import app.rpc.config.VersionUtils

/**
 * Whether the firmware that the metadata names is an update for the current device: [setMetadata] checks the
 * device's versions through [UpdateServiceConnection] and posts the answer to [availability].
 */
class SoftwareUpdateViewModel(
    val deviceManager: DeviceManager,
    val repository: FirmwareRepository,
    val preferences: Preferences
) : ViewModel() {

    enum class Availability { Available, Unavailable, Failed }

    val availability = MutableLiveData<Availability>()

    var currentDevice: Device? = null

    /**
     * A null identifier, or one the manager has no device for, clears currentDevice, so
     * setMetadata then does nothing.
     */
    fun setDevice(identifier: DeviceIdentifier?) {
        currentDevice = identifier?.let { deviceManager.getDevice(it) }
    }

    fun setMetadata(metadata: DeviceMetadata?) {
        // Without a device, or without a latest version in the metadata, nothing is checked and
        // availability keeps its last value.
        val device = currentDevice ?: return
        val latestVersion = metadata?.latestFirmwareVersion ?: return
        // The answer comes through UpdateServiceConnection. A device without DeviceInfo gets no
        // check and no posted answer.
        device.getComponent(DeviceInfo::class.java)
            ?.prepareFeature(DeviceInfo::class.java, UpdateServiceConnection(device, this, metadata, latestVersion))
    }

    /**
     * Whether [latestVersion] is newer than the device's: RPC products compare their short build version, the PX
     * headphones their normalized host version.
     */
    fun isUpdateAvailable(updateType: DeviceImage, hostVersion: String, buildVersion: String, latestVersion: String): Boolean =
        if (updateType.protocol == "px") VersionNormalizer.normalizeVersion(updateType.modelName, hostVersion) != latestVersion
        else VersionUtils.isVersionOlder(buildVersion, latestVersion)
}

/** The driver that updates the device's firmware: its version feature's, or for earbuds their side feature's. */
fun Device.updateDriver(): DeviceState? =
    getComponent(VersionApi::class.java)?.driver ?: getComponent(ConnectionSide::class.java)?.helper
