package app.ui.touch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.util.hide

/**
 * Hides its view when its animation ends.
 */
internal class ViewHideListener(val view: View) : AnimatorListenerAdapter() {
    /**
     * Also runs after cancel, since Android calls onAnimationEnd following onAnimationCancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.hide()
    }
}
