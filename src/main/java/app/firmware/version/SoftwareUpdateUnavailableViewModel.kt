/*
 * Publishes the firmware version a device reports, for the screen shown when no update is offered.
 * initialize looks the device up and asks its VersionApi component to prepare; when that feature
 * is ready, its host version is normalized against the model name and posted to version. When the
 * VersionApi chain yields null, as it does for a device without that component, ConnectionSide is
 * prepared instead and the left component's host version is posted without normalizing. An unknown
 * identifier returns at once and leaves version unset.
 */
package app.firmware.version

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.feature.ConnectionSide
import app.feature.DeviceInfo
import app.feature.VersionApi
import app.firmware.FirmwareComponentType
import common.callback.Listener

/** No update: the firmware version that the device runs, as its version feature (or its earbuds') reports it. */
class SoftwareUpdateUnavailableViewModel(val deviceManager: DeviceManager) : ViewModel() {

    /**
     * Set only through postValue, which accepts values from any thread, so the feature callbacks
     * may run off the main thread.
     */
    val version = MutableLiveData<String>()

    fun initialize(identifier: DeviceIdentifier) {
        val device = deviceManager.getDevice(identifier) ?: return
        // Null when the device has no DeviceInfo component; it is then passed to the normalizer as
        // null.
        val model = device.getComponent(DeviceInfo::class.java)?.modelName
        device.getComponent(VersionApi::class.java)?.prepareFeature(VersionApi::class.java,
            object : Listener<VersionApi, Class<VersionApi>>() {
                override fun onFeatureReady(implementation: VersionApi, feature: Class<VersionApi>) {
                    version.postValue(VersionNormalizer.normalizeVersion(model, implementation.hostVersion))
                }
            })
            ?: device.getComponent(ConnectionSide::class.java)?.prepareFeature(ConnectionSide::class.java,
                object : Listener<ConnectionSide, Class<ConnectionSide>>() {
                    override fun onFeatureReady(implementation: ConnectionSide, feature: Class<ConnectionSide>) {
                        version.postValue(implementation.getHostVersion(FirmwareComponentType.LEFT))
                    }
                })
    }
}
