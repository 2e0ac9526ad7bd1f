/*
 * Declares one predicate that decides whether a device identifier matches.
 */
package app.device.rpc.factory

import app.device.DeviceIdentifier

interface DeviceIdentifierMatcher {
    fun matches(deviceIdentifier: DeviceIdentifier): Boolean
}
