/*
 * Keeps an insertion-ordered set of device identifiers and finds the stored entry equal to a given
 * identifier. The set is a public mutable field.
 */
package app.device.rpc.factory

import app.device.DeviceIdentifier
import common.logging.Logger
import common.logging.LoggerFactory

class DeviceIdentifierMapper {
    val identifiers: MutableSet<DeviceIdentifier>
    val logger: Logger

    init {
        logger = LoggerFactory.getLogger(DeviceIdentifierMapper::class.java)
        this.identifiers = LinkedHashSet()
    }

    /**
     * Scans the set with equals, so it returns the stored instance, which can be a different
     * object from the argument; it returns null when nothing matches or the set is empty.
     */
    fun findIdentifier(identifier: DeviceIdentifier): DeviceIdentifier? {
        val match: DeviceIdentifier? = identifiers.find { it == identifier }

        if (match != null) {
            this.logger.debug("DeviceIdentifierMapper found previous identifier for device - " + match)
        }

        return match
    }
}
