/*
 * Runs the given callback on every global layout pass.
 */
package app.ui.fragment

import android.view.ViewTreeObserver

class GlobalLayoutListener(val callback:() -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        callback()
    }
}
