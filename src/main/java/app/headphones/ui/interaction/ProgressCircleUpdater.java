/*
 * Copies each animation frame's value into a ProgressCircle and requests a redraw, so the circle
 * follows a running ValueAnimator.
 */
package app.headphones.ui.interaction;

import android.animation.ValueAnimator;

import com.priririx.headphones.flows.customviews.ProgressCircle;

public class ProgressCircleUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressCircle circle;

    public ProgressCircleUpdater(ProgressCircle circle) {
        this.circle = circle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Float and then unboxed, so the animator must produce
        // floats; an int animator would throw ClassCastException here.
        circle.progress = (float) valueAnimator.getAnimatedValue();
        // Without invalidate(), the new progress is stored but not drawn until something else
        // redraws the view.
        circle.invalidate();
    }
}
