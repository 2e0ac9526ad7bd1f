/*
 * Shows the software update failure screen and logs an analytics event each time it resumes. Its
 * back button logs a back action, then hands off to the activity's back handling.
 */
package notifications.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.util.logDefault
import com.tortenor.headphones.v2.R

class SoftwareUpdateFailedFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_software_update_failed, container, false)

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, returning to the screen logs it again.
        Analytics.instance.logDefault("softwareupdate.failed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(com.priririx.headphones.R.id.updateFailedBackButton).setOnClickListener {
            Analytics.instance.logDefault(
                "softwareupdate.failed",
                action = "back"
            )
            // With no attached activity, a click is still logged but does nothing else.
            activity?.onBackPressed()
        }
    }
}
