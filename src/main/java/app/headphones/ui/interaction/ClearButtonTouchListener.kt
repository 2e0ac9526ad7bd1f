/*
 * Clears a ClearableEditText when a touch ends over its right-hand clear button, setting the
 * pressed flag before the clear and resetting it afterwards.
 */
package app.headphones.ui.interaction

import android.view.MotionEvent
import android.view.View
import com.priririx.headphones.flows.customviews.ClearableEditText

class ClearButtonTouchListener(
        val editText: ClearableEditText
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // index 2 is the right-hand compound drawable, which holds the clear button
        if (editText.compoundDrawables[2] != null && event.action == MotionEvent.ACTION_UP) {
            // Hit test on the rightmost strip: a width of 400, right padding of 16 and a 48-pixel
            // drawable accept x above 336.
            if (event.x > editText.width - editText.paddingRight - editText.clearDrawable.intrinsicWidth) {
                editText.setClearButtonPressed(true)
                editText.text?.clear()
                editText.setClearButtonPressed(false)
            }
        }
        // Returning false lets the edit text still handle the touch itself.
        return false
    }

}
