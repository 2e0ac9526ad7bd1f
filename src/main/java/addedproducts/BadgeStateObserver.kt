/*
 * Shows or hides the software update badge as update availability changes, fading it with
 * animation.
 */
package addedproducts

import app.softwareupdate.SoftwareUpdateViewModel.Availability
import app.util.AppUtils
import android.view.View
import androidx.lifecycle.Observer
import com.priririx.headphones.R.id

class BadgeStateObserver(val fragment: AddedProductFragment) : Observer<Availability?> {

    override fun onChanged(t: Availability?) {
        // Only Unavailable hides the badge; any other value, null included, fades it in. The view
        // is looked up on each change, and requireView throws if the fragment has no view.
        when (t) {
            Availability.Unavailable -> {
                val softwareUpdateBadge = fragment.requireView().findViewById<View>(id.softwareUpdateBadgeBlurView)
                AppUtils.fadeOut(softwareUpdateBadge, shouldAnimate = true)
            }

            else -> {
                val softwareUpdateBadge = fragment.requireView().findViewById<View>(id.softwareUpdateBadgeBlurView)
                AppUtils.fadeIn(softwareUpdateBadge, shouldAnimate = true)
            }
        }
    }
}
