/*
 * Keeps string settings, SDK tokens among them, in one private SharedPreferences file.
 */
package app.cache.provider

import android.content.Context
import android.content.SharedPreferences

class SettingsStoreImpl(context: Context): SettingsStore {
    val prefs: SharedPreferences = context.getSharedPreferences("com.priririx.headphones.settings", Context.MODE_PRIVATE)
    /**
     * A missing key gives null rather than a default.
     */
    override fun getString(key: String): String? = prefs.getString(key, null)
    override fun putString(key: String, value: String) {
        with(prefs.edit()) {
            putString(key, value)
            // apply updates memory at once and writes to disk in the background, so a following
            // getString already sees the value.
            apply()
        }
    }
    override fun removeString(key: String) {
        with(prefs.edit()) {
            remove(key)
            apply()
        }
    }
}
