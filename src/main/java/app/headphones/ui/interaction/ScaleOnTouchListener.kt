/*
 * Shrinks a touched view to 89% over 100 ms on press and restores full size on release or cancel.
 * As a single shared object it keeps no per-view state.
 */
package app.headphones.ui.interaction

import android.view.MotionEvent
import android.view.View

object ScaleOnTouchListener : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cancelling first stops a running shrink or grow, so the new animation starts
                // from the current scale.
                view.animate().cancel()
                view.animate().scaleX(0.89f).setDuration(100).start()
                view.animate().scaleY(0.89f).setDuration(100).start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.animate().cancel()
                view.animate().scaleX(1f).setDuration(100).start()
                view.animate().scaleY(1f).setDuration(100).start()
            }
        }
        // Returning false lets clicks still reach the view.
        return false
    }

}
