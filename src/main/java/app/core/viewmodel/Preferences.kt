package app.core.viewmodel

import android.content.Context
import android.content.SharedPreferences
import app.cache.factory.FlagSink
import com.priririx.headphones.core.R

class Preferences(
    context: Context,
    @JvmField val sharedPreferences: SharedPreferences,
    @JvmField val crashlytics: FlagSink
) {
    /**
     * Preference name for enabling analytics
     */
    val analyticsKey: String by lazy { context.getString(R.string.keyEnableAnalytics) }

    /**
     * Preference name for enabling crash reporting
     */
    val crashReportingKey: String by lazy { context.getString(R.string.keyEnableCrashReporting) }

    /**
     * Preference name for storing failed firmware update version IDs
     */
    val firmwareFailuresKey: String by lazy {
        context.getString(R.string.keyFailedFirmwareUpdates)
    }

    /**
     * The set of failed firmware version IDs
     */
    val failedFirmwareUpdates: Set<String>
        get() = sharedPreferences.getStringSet(firmwareFailuresKey, setOf())?.toSet() ?: setOf()

    /**
     * The result of parsing the specified int preference
     */
    fun getIntPreference(key: String): Int = (sharedPreferences.getString(key, "50") ?: "50").toInt()

    /**
     * The minimum battery in % required to prompt for a product firmware update, as defined by a
     * preference
     */
    val requiredProductBattery: Int
        get() = getIntPreference("com.tortenor.headphones.REQUIRED_PRODUCT_BATTERY")

    /**
     * Whether the local firmware option is enabled
     */
    val isLocalFirmware: Boolean
        get() = sharedPreferences.getBoolean("com.tortenor.headphones.LOCAL_FIRMWARE", false)

    /**
     * Includes every stored value, not only the keys named here.
     */
    override fun toString(): String = "Preferences: " + sharedPreferences.all
}
