package app.device.address

import app.bluetooth.discovery.Discovery
import app.reboot.identity.IdentifierResult
import device.uuid.MacPrefixFilter

class DeviceAddressProvider : IdentifierResult<Discovery> {

    override fun getName() = "mac"

    override fun isListed(container: Discovery): Boolean {
        return container.bluetoothDevice.address.let { mac ->
            return mac.length >= 9 && mac.substring(0, 9).let { prefix ->
                MacPrefixFilter.MAC_PREFIXES.any { prefix.equals(it, ignoreCase = true) }
            }
        }
    }

    override fun getAddress(container: Discovery): String {
        return container.bluetoothDevice.address
    }

}
