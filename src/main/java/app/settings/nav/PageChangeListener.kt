/*
 * Forwards pager scroll progress to the sheet view model and reports the nearest page as selected.
 */
package app.settings.nav

import androidx.viewpager2.widget.ViewPager2
import g.a.a.a.sheet.BottomSheetViewModel
import com.priririx.headphones.flows.bottomsheet.content.BottomSheetContentViewPagerFragment

class PageChangeListener(private val fragment: BottomSheetContentViewPagerFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPx: Int
    ) {
        (fragment.viewModel.value as BottomSheetViewModel).sheetOffset.value = positionOffset
        // Position 2 at offset 0.6 reports 3; at exactly 0.5 it stays 2.
        fragment.pageSelectedListener.onIndexSelected(position + if (positionOffset > 0.5f) 1 else 0)
    }
}
