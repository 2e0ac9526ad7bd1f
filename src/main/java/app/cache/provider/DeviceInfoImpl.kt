/*
 * Reads device facts from Android's Build fields and the default locale, and keeps a device id
 * that stays the same across launches. The id is looked up first in memory and then in the
 * settings store. A random UUID is created only when neither place has one. The app version string
 * is built once, on first use, from the package info.
 */
package app.cache.provider

import android.content.Context
import android.os.Build
import java.util.UUID

class DeviceInfoImpl(val context: Context, private val appSettings: SettingsStore) : DeviceInfo {
    private var deviceId: String? = null
    /**
     * Formatted as "versionName (code)", for example "2.1 (42)". Any failure to read the package
     * info gives null, and lazy keeps that null for later calls.
     */
    private val packageVersion : String? by lazy {
        try {
            var pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists from API 28 (P) onward; older releases only have the int
            // versionCode.
            val longCode = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode.toLong()
            }
            "${pInfo.versionName} ($longCode)"
        } catch (e: Exception){
            null
        }
    }
    override fun getDeviceModel(): String {
        return android.os.Build.DEVICE
    }

    override fun getOsVersion(): String {
        return android.os.Build.VERSION.RELEASE
    }

    override fun getManufacturer(): String {
        return android.os.Build.MANUFACTURER
    }

    override fun getLocale(): String = java.util.Locale.getDefault().toLanguageTag()

    override fun getDeviceId(): String {
        // A local copy lets the null check and the return use a single read of the field.
        val cached = deviceId
        if (cached != null) {
            return cached
        } else {
            // generated once, then kept in the settings
            var cached = appSettings.getString("com.priririx.splice.deviceId")
            // On a first launch nothing is stored, so a new id is written and read back from then
            // on.
            if (cached == null) {
                cached = UUID.randomUUID().toString()
                appSettings.putString("com.priririx.splice.deviceId", cached)
            }
            deviceId = cached
            // cached is non-null here, because it was either read as non-null or just set to a
            // UUID.
            return cached!!
        }
    }

    override fun getAppVersion(): String? = packageVersion
}
