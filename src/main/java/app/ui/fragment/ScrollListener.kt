package app.ui.fragment

import android.view.View

class ScrollListener(private val scrollThreshold: Float,
                     val fragment: FragmentBase<*>): View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY <= 0) {
            fragment.getHeaderView()?.alpha = 1f
            fragment.getOverlayView()?.alpha = 0f
            fragment.getToolbarView()?.elevation = 0f
        } else if (scrollY > 0 && scrollY.toFloat() < scrollThreshold) {
            val offset = (scrollY / scrollThreshold)
            fragment.getHeaderView()?.alpha = 1 - offset
            fragment.getOverlayView()?.alpha = offset
            fragment.getToolbarView()?.elevation = offset * 8
        } else if (scrollY > 55 && (fragment.getOverlayView()?.alpha ?: 1f) < 1) {
            fragment.getHeaderView()?.alpha = 0f
            fragment.getOverlayView()?.alpha = 1f
            fragment.getToolbarView()?.elevation = 8f
        }
    }
}
