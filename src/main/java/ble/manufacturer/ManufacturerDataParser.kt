/*
 * Reads an identifier from a discovery's manufacturer data. isPresent checks that the bytes at
 * indexes 9 and 12 exist, and parse formats bytes 9 through 12 with toHexString using ":".
 */
package ble.manufacturer

import app.bluetooth.discovery.Discovery
import app.reboot.identifier.IdentifierResult
import app.util.toHexString

class ManufacturerDataParser : IdentifierResult<Discovery> {
    override val name = "manufacturer_data"

    override fun isPresent(container: Discovery): Boolean {
        val manufacturerData = container.manufacturerData ?: return false
        val prefix = manufacturerData.getOrNull(9)
        // A true result needs at least 13 bytes, which is what copyOfRange(9, 13) in parse reads,
        // so a 12-byte array gives false.
        return prefix != null && manufacturerData.getOrNull(12) != null
    }

    override fun parse(container: Discovery): String {
        val manufacturerData = container.manufacturerData
                ?: throw IdentifierResult.IdentifierException("Could not retrieve from manufacturer data")
        return manufacturerData.copyOfRange(9, 13).toHexString(":")
    }
}
