/*
 * Slides the header image sideways as the bottom sheet's offset changes. The image moves out to
 * the left in the lower half and comes back from the right in the upper half.
 */
package app.bottomsheet.header

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.priririx.headphones.R
import com.priririx.headphones.flows.bottomsheet.header.BottomSheetHeaderFragment

class SlideOffsetObserver(private val fragment: BottomSheetHeaderFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val offset = value as Float
        // Near either end, below 0.01 or above 0.99, the image is centred. An offset of exactly
        // 0.01 or 0.5 matches no branch, so the translation stays as it was.
        if (offset < 0.01 || offset > 0.99) {
            // reset image position
            (fragment.findView(R.id.bottomSheetHeaderImage) as ImageView).translationX =
                    0f
        } else if (offset > 0.01 && offset < 0.5) {
            // move header image to left
            (fragment.findView(R.id.bottomSheetHeaderImage) as ImageView).translationX =
                    -(offset *
                            (fragment.findView(R.id.bottomSheetHeaderImage) as ImageView).width * 3)


        } else if (offset > 0.5) {
            // move header image to right
            (fragment.findView(R.id.bottomSheetHeaderImage) as ImageView).translationX =
                    3 *
                            (fragment.findView(R.id.bottomSheetHeaderImage) as ImageView).width -
                            offset *
                            (fragment.findView(R.id.bottomSheetHeaderImage) as ImageView).width *
                            3
        }
    }
}
