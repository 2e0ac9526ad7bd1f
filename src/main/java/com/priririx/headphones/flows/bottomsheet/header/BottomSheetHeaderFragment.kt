package com.priririx.headphones.flows.bottomsheet.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import addedproducts.AddedProductViewModel
import app.bottomsheet.header.HeaderImageObserver
import app.bottomsheet.header.HeaderStateObserver
import app.bottomsheet.header.SlideOffsetObserver
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.DashboardViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import g.a.a.a.sheet.BottomSheetViewModel

/**
 * The head of the dashboard's bottom sheet: the active product's name, its connection state or batteries, and the
 * icon of the module shown below. A tap asks the dashboard to open or close the sheet.
 */
class BottomSheetHeaderFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** The product whose state the header shows. */
    var viewModel: AddedProductViewModel? = null

    /**
     * Both are scoped to the activity, so the dashboard and the pager fragment share this state.
     */
    private val dashboardViewModel by activityViewModels<DashboardViewModel> { viewModelFactory }
    private val bottomSheetViewModel by activityViewModels<BottomSheetViewModel> { viewModelFactory }

    /**
     * Throws if the view is not created yet or is already destroyed.
     */
    fun findView(id: Int): View = requireView().findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bottom_sheet_header, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each tap sets a new event. The dashboard decides whether that opens or closes the sheet.
        view.setOnClickListener { bottomSheetViewModel.sheetEvents.value = Unit }
        // Tied to the view's lifecycle, so these observers stop with the view rather than with the
        // fragment.
        dashboardViewModel.activeDashboardProduct.observe(viewLifecycleOwner, HeaderStateObserver(this))
        bottomSheetViewModel.sheetOffset.observe(viewLifecycleOwner, SlideOffsetObserver(this))
        bottomSheetViewModel.sheetNavigation.observe(viewLifecycleOwner, HeaderImageObserver(this))
    }
}
