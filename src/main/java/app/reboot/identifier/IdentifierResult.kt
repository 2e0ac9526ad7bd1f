package app.reboot.identifier

/**
 * One way of reading a device's identifier from what was discovered (a MAC address, the manufacturer data ...).
 */
interface IdentifierResult<T> {
    val name: String

    /**
     * IdentifierFinder calls parse only where this answers true.
     */
    fun isPresent(container: T): Boolean

    fun parse(container: T): String

    class IdentifierException(message: String) : Exception(message)
}
