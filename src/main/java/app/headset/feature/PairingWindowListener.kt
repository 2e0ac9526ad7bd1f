/*
 * Callback that is told when a device's pairing window has closed.
 */
package app.headset.feature

import app.device.DeviceIdentifier

interface PairingWindowListener {
    fun onPairingWindowClosed(deviceIdentifier: DeviceIdentifier)
}
