/*
 * Callback that is handed a DeviceIdentifier through onDevice.
 */
package app.device.anc

import app.device.DeviceIdentifier

interface DeviceCallback {
    fun onDevice(deviceIdentifier: DeviceIdentifier)
}
