package app.headphones.core.flows.oobe.notifications

import androidx.lifecycle.ViewModel
import app.cloudmessaging.CloudMessaging

/** The onboarding's notifications choice, kept by cloud messaging (its topics and auto-init). */
class NotificationsViewModel(private val cloudMessaging: CloudMessaging) : ViewModel() {

    /**
     * Asked from cloud messaging on each read, with no value cached here.
     */
    val isEnabled: Boolean get() = cloudMessaging.isEnabled()

    fun setEnabled(enabled: Boolean) {
        if (enabled) cloudMessaging.enable() else cloudMessaging.disable()
    }
}
