/*
 * Turns raw touches into taps: a down or pointer-down sets the shared press flag, and the next up
 * or pointer-up, while the flag is set, reports the pointer count and clears it.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

internal class TouchTapListener(
    val pressState: Ref.BooleanRef,
    val onTap: (View, Int) -> Unit
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                pressState.element = true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                pressState.element = true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // On a two-finger tap, the pointer-up reports 2 and clears the flag, so the final
                // up reports nothing.
                if (pressState.element) {
                    if (event.pointerCount == 1) v.performClick()
                    onTap(v, event.pointerCount)
                    pressState.element = false
                }
            }
        }
        return true
    }
}
