/*
 * Loops the remove-earbud animation with fades. Each start pauses playback, fades the view in over
 * 1 s and resumes it after 1.5 s. Each end fades the view out over 1.5 s and replays it once the
 * fade is done, which starts the cycle again. Delays run on the fragment's main handler.
 */
package app.productsettings.rename

import android.animation.Animator
import app.ui.util.mainHandler
import com.airbnb.lottie.LottieAnimationView
import com.priririx.headphones.flows.productsettings.rename.SettingsRenameFragment

class RemoveEarbudAnimatorListener(
    private val lottieAnimation: LottieAnimationView,
    private val settingsRenameFragment: SettingsRenameFragment,
    private val removeEarbudAnimationInt: Int
    ) : Animator.AnimatorListener{

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        val animateFadeOut = 1500L
        lottieAnimation.animate().alpha(0.0f).apply {
            duration = animateFadeOut
        }
        settingsRenameFragment.mainHandler().postDelayed({
            lottieAnimation.playAnimation()
        }, animateFadeOut)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {
        lottieAnimation.pauseAnimation()
        val animateFadeIn = 1_000L
        lottieAnimation.animate().alpha(1.0f).apply {
            duration = animateFadeIn
        }

        // This is longer than the 1 s fade-in, so playback resumes about 0.5 s after the view is
        // fully visible.
        val animationTimeout = 1500L
        settingsRenameFragment.mainHandler().postDelayed({
            lottieAnimation.resumeAnimation()
        }, animationTimeout)
    }
}
