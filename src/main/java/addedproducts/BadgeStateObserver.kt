package addedproducts

import app.softwareupdate.SoftwareUpdateViewModel.Availability
import app.util.AppUtils
import com.priririx.headphones.R.id
import eightbitlab.com.blurview.BlurView
import i0.r.u

class BadgeStateObserver(val fragment: AddedProductFragment) : u<Availability?> {

    override fun d(t: Availability?) {
        when (t) {
            Availability.Unavailable -> {
                val softwareUpdateBadge = fragment.requireView().findViewById<BlurView>(id.softwareUpdateBadgeBlurView)
                AppUtils.fadeOut(softwareUpdateBadge, shouldAnimate = true)
            }

            else -> {
                val softwareUpdateBadge = fragment.requireView().findViewById<BlurView>(id.softwareUpdateBadgeBlurView)
                AppUtils.fadeIn(softwareUpdateBadge, shouldAnimate = true)
            }
        }
    }
}
