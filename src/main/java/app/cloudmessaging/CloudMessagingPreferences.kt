/*
 * Wraps SharedPreferences so they can be passed around; toString dumps every stored entry.
 */
package app.cloudmessaging

import android.content.SharedPreferences

class CloudMessagingPreferences(val preferences: SharedPreferences) {

    override fun toString(): String {
        return "Preferences: ${preferences.all}"
    }
}
