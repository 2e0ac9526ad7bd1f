/*
 * Mirrors and sets the headphones' clip sensor state. The view model caches the device found for
 * the navigation identifier, and a binder tied to the view model is prepared on the device's
 * ClipSensorApi component. The view model's clipSensorEnabled and errorReport then drive the
 * switch and an error snackbar, and the user's taps on the switch go back to the device as a
 * ClipSensorEnabler.
 */
package com.priririx.headphones.flows.productsettings.clipsensor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.feature.ClipSensorApi
import app.providers.cache.CacheStore
import app.providers.cache.ClipSensorBinder
import app.providers.cache.ClipSensorEnabler
import app.providers.cache.ClipSensorFragmentArgs
import app.util.AppUtils
import app.util.trackNavigation
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch
import com.priririx.headphones.core.customviews.ErrorSnackbar
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** The clip sensor of the headphones on or off. */
class ClipSensorFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args by navArgs<ClipSensorFragmentArgs>()
    private val viewModel: CacheStore by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val device = viewModel.deviceManager.getDevice(args.identifier.identifier)
        // The view model outlives the view, so this check prepares the binder once per device
        // rather than on every view recreation. A null device is stored too, but it prepares
        // nothing.
        if (viewModel.device != device) {
            viewModel.device = device
            device?.getComponent(ClipSensorApi::class.java)?.prepareFeature(ClipSensorApi::class.java, ClipSensorBinder(viewModel))
        }
        return inflater.inflate(R.layout.fragment_clip_sensor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val clipSensorSwitch = view.findViewById<DebouncingSilentSwitch>(R.id.clipSensorSwitch)
        view.findViewById<View>(R.id.clipSensorBackButton).setOnClickListener {
            Analytics.instance.trackNavigation("productsettings.clipsensor", action = "back")
            activity?.onBackPressed()
        }
        clipSensorSwitch.setOnCheckedChangeListener { _, enabled ->
            Analytics.instance.trackNavigation("productsettings.clipsensor", AppUtils.toEnableString(enabled))
            // Each user change is tracked first. If the device or its ClipSensorApi component is
            // null, nothing is sent.
            viewModel.device?.getComponent(ClipSensorApi::class.java)?.prepareFeature(ClipSensorApi::class.java, ClipSensorEnabler(enabled))
        }
        // Device values use setCheckedSilently rather than the plain setter, keeping them apart
        // from the user changes handled by the listener above.
        viewModel.clipSensorEnabled.observe(viewLifecycleOwner) { clipSensorSwitch.setCheckedSilently(it) }
        viewModel.errorReport.observe(viewLifecycleOwner) { ErrorSnackbar.make(view.findViewById(R.id.clipSensorLayout)).show() }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("productsettings.clipsensor")
    }
}
