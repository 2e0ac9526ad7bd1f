/*
 * Tests the confirm dialog a view model raises with the suspending showAlert. confirmSignOut
 * launches showAlert in viewModelScope and idles the main looper, so the coroutine suspends with
 * its request in alertEvent. showAlert() takes that config and shows an AlertFragment under
 * FragmentBase.ALERT_TAG. Tapping a button resumes the coroutine with the matching AlertResult and
 * dismisses the dialog. A stub Analytics keeps the navigation events so the test can compare them.
 */
package app.ui.fragment

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.core.viewmodel.ViewModelBase
import app.device.DeviceIdentifier
import app.settings.alert.AlertResult
import com.priririx.sdk.model.analytics.Event
import com.priririx.sdk.model.analytics.HeadphoneConfig
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen asks the user to confirm (as the profile's sign-out does) and waits in showAlert for the answer. */
@RunWith(RobolectricTestRunner::class)
class AlertFragmentTest {

    private class ProfileViewModel : ViewModelBase() {
        /**
         * This page id is the first entry of every recorded navigation event.
         */
        override val analyticsPageId = "settings.profile"
    }

    /** The navigation events the view model records: page, sub-page and control. */
    private val recorded = mutableListOf<List<String?>>()

    private lateinit var activity: FragmentActivity
    private val viewModel = ProfileViewModel()

    @Before
    fun screen() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show the dialog.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        viewModel.analytics = object : Analytics {
            override fun trackNavigation(sourcePage: String?, sourceSubpage: String?, sourceControl: String?,
                                         sourceTag: String?, fill: ((Event) -> Unit)?) {
                // Only the page, sub-page and control are kept; the tag and the fill closure are
                // dropped.
                recorded += listOf(sourcePage, sourceSubpage, sourceControl)
            }
            override fun trackEvent(logTag: String, closure: (Event) -> Unit) {}
            override fun sendFullConfig(deviceId: DeviceIdentifier, product: String, serial: String, version: String, config: HeadphoneConfig) {}
            override fun sendPartialConfig(deviceId: DeviceIdentifier?, config: HeadphoneConfig) {}
            override fun setEnabled(enabled: Boolean) {}
        }
    }

    private fun confirmSignOut(onResult: (AlertResult) -> Unit) {
        // viewModelScope dispatches on the main thread, and idling the main looper lets the
        // launched coroutine run up to its suspension in showAlert.
        viewModel.viewModelScope.launch {
            onResult(viewModel.showAlert("Sign out?", "You can sign in again later.", "Sign out", "Cancel",
                analyticsLabel = "dialog.signout_confirm"))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Shows the view model's alert as FragmentBase does. */
    private fun showAlert(): AlertFragment {
        // requireNotNull throws if no alert event is pending or if take() returns null.
        val config = requireNotNull(viewModel.alertEvent.value?.take())
        val fragment = AlertFragment().apply {
            this.config = config
            // dismissOnTap is copied from the config that the view model built.
            dismissOnTap = config.dismissOnTap
        }
        // The tag is what lets the test look the dialog up again once it has been dismissed.
        fragment.show(activity.supportFragmentManager, FragmentBase.ALERT_TAG)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun theButtonTheUserTapsIsTheAnswerAndIsRecorded() {
        var answer: AlertResult? = null
        confirmSignOut { answer = it }
        val dialog = showAlert()

        dialog.requireView().findViewById<Button>(R.id.secondaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AlertResult.SecondaryClicked, answer)
        // Two events are expected. The first is recorded when the alert is shown, with a null
        // control, and the second when the secondary button is tapped.
        assertEquals(listOf(listOf("settings.profile", "dialog.signout_confirm", null),
            listOf("settings.profile", "dialog.signout_confirm", "secondary-button")), recorded)
        // A null result means the tap removed the dialog from the fragment manager.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(FragmentBase.ALERT_TAG))
    }

    @Test
    fun onlyOneAlertAtATime() {
        var first: AlertResult? = null
        var second: AlertResult? = null
        confirmSignOut { first = it }
        confirmSignOut { second = it }
        // The second request gets AlertAlreadyActive at once, while the first is still waiting for
        // a tap.
        assertEquals(AlertResult.AlertAlreadyActive, second)

        // The dialog that is shown carries the first request, so its primary button answers the
        // first caller.
        showAlert().requireView().findViewById<Button>(R.id.primaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AlertResult.PrimaryClicked, first)
    }
}
