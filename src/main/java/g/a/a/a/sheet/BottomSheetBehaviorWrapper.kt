/*
 * Adds a closed state to a BottomSheetBehavior: state value 7 collapses the sheet with zero peek
 * height. The wrapper also snaps the sheet to collapsed whenever a drag starts while it is
 * unlocked.
 */
package g.a.a.a.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

data class BottomSheetBehaviorWrapper(val behavior: BottomSheetBehavior<View>) {
    /**
     * While true, drags are left to the behavior instead of being turned into a collapse.
     */
    var locked: Boolean = false
    /**
     * Captured once at construction; collapsing restores this value after a close has set the live
     * peek height to 0.
     */
    private var peekHeight: Int = behavior.peekHeight

    fun goToState(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Special case to show "peek" amount of the sheet
                behavior.setPeekHeight(peekHeight, true)
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            7 -> {
                // Closed: collapse with no peek height
                behavior.setPeekHeight(0, true)
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            else -> {
                if (behavior.peekHeight == 0) {
                    // Sheet is currently closed, so restore peek first
                    behavior.setPeekHeight(peekHeight, false)
                }
                behavior.setState(newState)
            }
        }
    }

    init {
        val slideCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A drag while unlocked calls goToState(COLLAPSED), which restores the saved peek
                // height with animation.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !locked) {
                    goToState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
        behavior.addBottomSheetCallback(slideCallback)
    }
}
