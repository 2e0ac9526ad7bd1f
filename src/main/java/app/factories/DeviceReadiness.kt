/*
 * Lets a type report, through one boolean check, whether it is ready.
 */
package app.factories

interface DeviceReadiness {
    fun isReady(): Boolean
}
