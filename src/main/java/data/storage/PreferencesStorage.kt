/*
 * Stores each onboarding step's completion as one SharedPreferences boolean; a step never written
 * reads as false.
 */
package data.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.data.storage.oobe.OobeStep
import app.headphones.core.flows.oobe.Storage

/** The onboarding's progress in the app's shared preferences, one flag per step. */
class PreferencesStorage(private val preferences: SharedPreferences) : Storage {

    override fun isCompleted(step: OobeStep): Boolean = preferences.getBoolean(key(step), false)

    override fun setCompleted(step: OobeStep, completed: Boolean) {
        // edit with its default settings applies the change: later reads see it at once, and the
        // disk write follows in the background.
        preferences.edit { putBoolean(key(step), completed) }
    }

    /**
     * A step named pairing maps to a key ending in OOBE_PAIRING_COMPLETED.
     */
    private fun key(step: OobeStep) = "com.tortenor.headphones.OOBE_${step.name.uppercase()}_COMPLETED"
}
