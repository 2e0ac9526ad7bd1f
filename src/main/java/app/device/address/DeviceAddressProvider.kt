/*
 * Identifies a discovered Bluetooth device by its address, and accepts it only when the address
 * starts with a listed prefix.
 */
package app.device.address

import app.bluetooth.discovery.Discovery
import app.reboot.identifier.IdentifierResult
import device.uuid.MacPrefixFilter

class DeviceAddressProvider : IdentifierResult<Discovery> {

    override val name = "mac"

    override fun isPresent(container: Discovery): Boolean {
        // Addresses shorter than nine characters are rejected before substring can throw. The
        // comparison ignores case, so a lowercase address matches an uppercase prefix entry with
        // the same characters.
        return container.device.address.let { mac ->
            return mac.length >= 9 && mac.substring(0, 9).let { prefix ->
                MacPrefixFilter.MAC_PREFIXES.any { prefix.equals(it, ignoreCase = true) }
            }
        }
    }

    override fun parse(container: Discovery): String {
        return container.device.address
    }

}
