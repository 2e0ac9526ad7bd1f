/*
 * Feeds each animation frame's Float value into the circle's progress and redraws; a non-Float
 * animated value throws on the cast.
 */
package app.ui.edittext

import android.animation.ValueAnimator
import com.priririx.headphones.core.customviews.CountdownCircle

class CountdownUpdateListener(private val circle: CountdownCircle) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    circle.progress = animator.animatedValue as Float
    circle.invalidate()
  }
}
