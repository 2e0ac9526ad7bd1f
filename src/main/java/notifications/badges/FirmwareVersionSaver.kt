/*
 * Records failed firmware updates in shared preferences as a string set of "identifier-version"
 * entries.
 */
package notifications.badges

import app.core.viewmodel.Preferences
import app.factory.core.DeviceMetadata

class FirmwareVersionSaver(private val sharedPref: Preferences) {

    fun saveFirmwareVersion(device: app.device.Device?, firmwareInfo: DeviceMetadata) {
        if (device != null) {
            val firmwareVersion = firmwareInfo.latestFirmwareVersion
            if (firmwareVersion != null) {
                val editor = sharedPref.sharedPreferences.edit()
                // Adds to the current set instead of replacing it, so a duplicate entry leaves the
                // set unchanged. A null device or a missing version records nothing.
                editor.putStringSet(
                    sharedPref.firmwareFailuresKey,
                    sharedPref.failedFirmwareUpdates + "${device.identifier}-$firmwareVersion"
                )
                editor.apply()
            }
        }
    }
}
