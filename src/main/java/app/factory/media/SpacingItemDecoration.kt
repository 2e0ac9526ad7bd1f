package app.factory.media

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.util.AppUtils

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/** Dynamically handle item spacing based on item position */
class SpacingItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {
    private val displayMetrics = Resources.getSystem().displayMetrics
    private val smallMargin = AppUtils.dpToPx(8F, displayMetrics).roundToInt()
    private val largeMargin = AppUtils.dpToPx(24F, displayMetrics).roundToInt()

    /**
     * outRect stays at zero; the spacing comes from the child's margins instead.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Adjust margins based on item position
        when (val mlp = view.layoutParams as? ViewGroup.MarginLayoutParams) {
            null -> error("Unexpected layout params")
            else -> {
                // Example: spanCount 5 makes position 4 the lone centered item, with the large
                // margin on both sides.
                val isLastItem = spanCount % 2 != 0 && position == spanCount - 1
                if (isLastItem) {
                    // Center the last odd-numbered item
                    mlp.leftMargin = largeMargin
                    mlp.rightMargin = largeMargin
                } else {
                    // Alternate between even and odd items
                    if (position % 2 == 0) {
                        mlp.leftMargin = largeMargin
                        mlp.rightMargin = smallMargin
                    } else {
                        mlp.leftMargin = smallMargin
                        mlp.rightMargin = largeMargin
                    }
                }

                // Handle top margin based on the item position
                if (position < 2) {
                    mlp.topMargin = 0 // Hide top margin for the first two items
                } else {
                    mlp.topMargin = smallMargin // Show top margin for other items
                }

                // Handle bottom margin based on the grid dimensions
                val numRows = spanCount / 2.0
                // roundToLong rounds halves up. Example: spanCount 5 gives 2.5 → 3, so
                // lastRowStart is 4, and spanCount 4 gives 2.
                val lastRowStart = numRows.roundToLong() * 2 - 2
                if (position >= lastRowStart) {
                    mlp.bottomMargin = largeMargin // Show bottom margin for items in the last row
                } else {
                    mlp.bottomMargin = smallMargin // Keep the bottom margin consistent for other items
                }

                view.layoutParams = mlp
            }
        }
    }
}
