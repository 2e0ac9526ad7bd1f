/*
 * Creates a new Logger on every call, tagged with the class's simple name.
 */
package common.logging

object LoggerFactory {
    @JvmStatic
    fun getLogger(type: Class<*>): Logger = Logger(type.simpleName)
}
