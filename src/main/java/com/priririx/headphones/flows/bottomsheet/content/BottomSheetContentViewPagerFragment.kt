/*
 * Shows the product's modules from the navigation arguments as pager pages with tabs, and keeps
 * the sheet's header in step with the page shown. Page changes reach pageSelectedListener, which
 * writes the module's drawable into the activity-scoped BottomSheetViewModel's sheetNavigation,
 * where the header reads it. The same view model carries sheetItem, a setting picked before the
 * sheet opened. This fragment opens that setting's screen once over the pager and then clears it.
 */
package com.priririx.headphones.flows.bottomsheet.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.productsettings.settingDirections
import app.settings.nav.BottomSheetContentViewPagerFragmentArgs
import app.settings.nav.ModuleFragmentAdapter
import app.settings.nav.NoOpTabConfigurator
import app.settings.nav.PageChangeListener
import app.settings.nav.SelectionListener
import app.util.navigateFrom
import com.google.android.material.tabs.TabLayoutMediator
import com.priririx.headphones.R
import dagger.android.support.DaggerFragment
import g.a.a.a.sheet.BottomSheetViewModel
import g.a.a.a.sheet.SheetNavigationModel
import javax.inject.Inject

/** The start of the bottom sheet's graph: the product's modules, one page each, under the sheet's header. */
class BottomSheetContentViewPagerFragment : DaggerFragment() {

    /**
     * Set by Dagger injection. It must be in place before viewModel.value is first read, because
     * the activityViewModels delegate only builds the view model on that first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Kept as a Lazy, so every use goes through .value. Because it is scoped to the activity, the
     * header fragment gets the same instance.
     */
    val viewModel: Lazy<BottomSheetViewModel> = activityViewModels { viewModelFactory }

    private val args by lazy { BottomSheetContentViewPagerFragmentArgs.fromBundle(requireArguments()) }

    /** The page that the pager has mostly scrolled to: its module's icon is shown in the header. */
    val pageSelectedListener = object : SelectionListener {
        override fun onIndexSelected(index: Int) {
            // An index past the end of the module list, or a negative one, is ignored and nothing
            // is written.
            val module = args.modules.modules.getOrNull(index) ?: return
            // The value is written only when the drawable differs from the current one, so
            // scrolling within one page does not send the same icon to observers again.
            if (viewModel.value.sheetNavigation.value?.image != module.drawable) {
                viewModel.value.sheetNavigation.value = SheetNavigationModel(module.drawable)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bottom_sheet_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view.findViewById<ViewPager2>(R.id.bottomSheetPager)
        pager.adapter = ModuleFragmentAdapter(this, args.modules.modules, args.identifier)
        TabLayoutMediator(view.findViewById(R.id.bottomSheetTabs), pager, NoOpTabConfigurator).attach()
        pager.registerOnPageChangeCallback(PageChangeListener(this))
        // Runs the listener once for the page shown at the start, so the header gets its icon
        // without waiting for a page change.
        pageSelectedListener.onIndexSelected(pager.currentItem)
        // the setting chosen before the sheet showed (the dashboard's update badge) opens over the pager
        viewModel.value.sheetItem.observe(viewLifecycleOwner) { item ->
            val directions = item?.let { settingDirections(it.title, args.identifier) } ?: return@observe
            // Cleared before navigating, because LiveData replays its latest value to a new
            // observer, for example after the view is recreated, and the setting would open again.
            // Writing null calls this observer again, and the null item returns early at the line
            // above.
            viewModel.value.sheetItem.value = null
            findNavController().navigateFrom(R.id.bottomSheetContentViewPagerFragment, directions)
        }
    }
}
