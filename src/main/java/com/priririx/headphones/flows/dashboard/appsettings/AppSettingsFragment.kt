/*
 * A single switch for the analytics choice, backed by AnalyticsViewModel, plus a back button that
 * navigates up. The switch reads the stored choice once when the view is created, and each change
 * the user makes is tracked and then saved.
 */
package com.priririx.headphones.flows.dashboard.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics
import app.headphones.core.flows.oobe.analytics.AnalyticsViewModel
import app.util.AppUtils
import app.util.trackNavigation
import com.priririx.headphones.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** The drawer's app settings: whether the app shares analytics and crash reports (the onboarding's choice). */
class AppSettingsFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<AnalyticsViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.appSettingsBackButton).setOnClickListener { findNavController().navigateUp() }
        view.findViewById<SwitchCompat>(R.id.appSettingsAnalyticsSwitch).apply {
            // The stored value is set before the listener is attached, so showing it is not
            // tracked and not written back.
            isChecked = viewModel.isEnabled
            setOnCheckedChangeListener { _, checked ->
                Analytics.instance.trackNavigation("app-settings", action = "analytics", sourcetag = AppUtils.toEnableString(checked))
                viewModel.setEnabled(checked)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks the page view each time the screen resumes.
        Analytics.instance.trackNavigation("app-settings")
    }
}
