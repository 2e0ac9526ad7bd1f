package app.headphones.core.flows.oobe.analytics

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.core.viewmodel.Preferences

/** The onboarding's choice of analytics and crash reports: kept in the preferences, handed to both. */
class AnalyticsViewModel(private val preferences: Preferences, private val analytics: Analytics) : ViewModel() {

    /**
     * False until the first setEnabled, while the key has no stored value.
     */
    val isEnabled: Boolean get() = preferences.sharedPreferences.getBoolean(preferences.analyticsKey, false)

    fun setEnabled(enabled: Boolean) {
        // One edit writes both keys together, so analytics and crash reporting are stored alike.
        // The androidx edit applies asynchronously.
        preferences.sharedPreferences.edit {
            putBoolean(preferences.analyticsKey, enabled)
            putBoolean(preferences.crashReportingKey, enabled)
        }
        analytics.setEnabled(enabled)
        preferences.crashlytics.setFlag(enabled)
    }
}
