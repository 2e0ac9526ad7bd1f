/*
 * Supplies device and app facts; only the app version may be missing.
 */
package app.cache.provider

interface DeviceInfo {
    fun getOsVersion ():String
    fun getDeviceId (): String
    fun getManufacturer():String
    fun getDeviceModel (): String
    fun getLocale(): String
    fun getAppVersion(): String?
}
