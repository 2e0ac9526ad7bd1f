/*
 * Plays the remove-earbud Lottie animation whenever removeEarbudAnimation emits a resource id;
 * null emissions are ignored. The fragment comes from the RemoveEarbudVisibilityObserver that
 * registers this observer.
 */
package app.productsettings.rename

import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import app.util.show
import com.priririx.headphones.R

class RemoveEarbudAnimationObserver(removeEarbudVisibilityObserver: RemoveEarbudVisibilityObserver) : Observer<Int?>{
    private val settingsFrag = removeEarbudVisibilityObserver.settingsRenameFragment
    override fun onChanged(t: Int?) {
        t?.let { removeEarbudAnimationInt ->
            val lottieAnimation = settingsFrag.findCachedViewById<LottieAnimationView>(R.id.removeEarbudAnimation)
            lottieAnimation?.let { lottieAnimation ->
                lottieAnimation.setAnimation(removeEarbudAnimationInt)
                lottieAnimation.show()
                // Attached before playAnimation, so the listener sees the start of this run.
                lottieAnimation.addAnimatorListener(RemoveEarbudAnimatorListener(lottieAnimation, settingsFrag, removeEarbudAnimationInt))
                lottieAnimation.playAnimation()
            }
        }
    }

}
