/*
 * Offers a factory reset of the product. The view model caches the device for the navigation
 * identifier and is added as an observer of its FactoryResetApi component. The reset button hands
 * its tap to a ResetClickListener built with this fragment, and each errorReport emission shows a
 * snackbar. Back taps and resumes are logged through logDefault.
 */
package com.priririx.headphones.flows.productsettings.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.feature.FactoryResetApi
import app.providers.firmware.ResetClickListener
import app.providers.firmware.ResetFragmentArgs
import app.providers.firmware.ResetViewModel
import app.util.logDefault
import com.priririx.headphones.core.customviews.ErrorSnackbar
import com.priririx.headphones.flows.dashboard.DashboardViewModel
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** Factory reset of the product, after the user confirms it. */
class ResetFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args by navArgs<ResetFragmentArgs>()
    val viewModel: ResetViewModel by viewModels { viewModelFactory }
    /**
     * Kept as a Lazy, so the activity-scoped DashboardViewModel, shared with other fragments of
     * the same activity, is only created when its value is first read.
     */
    val dashboardViewModelLazy = activityViewModels<DashboardViewModel> { viewModelFactory }

    /** The confirmation dialog while it is shown. */
    var confirmDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val device = viewModel.deviceManager.getDevice(args.identifier.identifier)
        // Guards addObserver so that recreating the view for the same device does not add the view
        // model as an observer again.
        if (viewModel.device != device) {
            viewModel.device = device
            device?.getComponent(FactoryResetApi::class.java)?.addObserver(viewModel)
        }
        return inflater.inflate(R.layout.fragment_reset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.resetBackButton).setOnClickListener {
            Analytics.instance.logDefault("productsettings.reset", action = "back")
            activity?.onBackPressed()
        }
        view.findViewById<View>(R.id.resetButton).setOnClickListener(ResetClickListener(this))
        viewModel.errorReport.observe(viewLifecycleOwner) { ErrorSnackbar.make(view.findViewById(R.id.resetLayout)).show() }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.logDefault("productsettings.reset")
    }

    override fun onDestroyView() {
        // Dismissed before the view goes, so the dialog does not stay shown without its screen.
        // Clearing the field drops the reference.
        confirmDialog?.dismiss()
        confirmDialog = null
        super.onDestroyView()
    }

    /**
     * Null before the view is created and after it is destroyed, since view is null then.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
}
