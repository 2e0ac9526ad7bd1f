/*
 * Readiness contract for devices that adds a yes-or-no availability check.
 */
package app.device.pairing

import app.factories.DeviceReadiness

interface Availability : DeviceReadiness {
    fun isAvailable(): Boolean
}
