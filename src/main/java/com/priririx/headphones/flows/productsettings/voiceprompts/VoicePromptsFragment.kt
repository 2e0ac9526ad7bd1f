/*
 * Mirrors and sets the headphones' voice prompts. The layout is inflated with data binding and
 * bound to the view model. The view model caches the device for the navigation identifier and gets
 * a VoicePromptsInstaller on its VoicePromptsApi component. voicePromptsEnabled and errorReport
 * drive the switch and a snackbar, and user taps go to the device as a VoicePromptsSetter.
 */
package com.priririx.headphones.flows.productsettings.voiceprompts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.feature.VoicePromptsApi
import app.providers.health.HealthSession
import app.providers.health.VoicePromptsFragmentArgs
import app.providers.health.VoicePromptsInstaller
import app.providers.health.VoicePromptsSetter
import app.ui.binding.VoicePromptsBindingBase
import app.util.AppUtils
import app.util.trackNavigation
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch
import com.priririx.headphones.core.customviews.ErrorSnackbar
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** Voice prompts of the headphones on or off. */
class VoicePromptsFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args by navArgs<VoicePromptsFragmentArgs>()
    private val viewModel: HealthSession by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<VoicePromptsBindingBase>(inflater, R.layout.fragment_voice_prompts, container, false)
        // Layout expressions read the view model through this binding variable. The view model is
        // created here, on first access, and Dagger has injected the factory by then.
        binding.setModel(viewModel)
        val device = viewModel.deviceManager.getDevice(args.identifier.identifier)
        // The view model outlives the view, so the installer is prepared once per device, not each
        // time the view is recreated. A null device is recorded but prepares nothing.
        if (viewModel.device != device) {
            viewModel.device = device
            device?.getComponent(VoicePromptsApi::class.java)?.prepareFeature(VoicePromptsApi::class.java, VoicePromptsInstaller(viewModel))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val promptsSwitch = view.findViewById<DebouncingSilentSwitch>(R.id.voicePromptsSwitch)
        view.findViewById<View>(R.id.voicePromptsBackButton).setOnClickListener {
            Analytics.instance.trackNavigation("productsettings.voiceprompts", action = "back")
            activity?.onBackPressed()
        }
        promptsSwitch.setOnCheckedChangeListener { _, enabled ->
            Analytics.instance.trackNavigation("productsettings.voiceprompts", AppUtils.toEnableString(enabled))
            // If the device or its VoicePromptsApi component is null, the tap is tracked but
            // nothing is sent.
            viewModel.device?.getComponent(VoicePromptsApi::class.java)?.prepareFeature(VoicePromptsApi::class.java, VoicePromptsSetter(enabled))
        }
        // setCheckedSilently, not the plain setter, is used for values that come from the device.
        viewModel.voicePromptsEnabled.observe(viewLifecycleOwner) { promptsSwitch.setCheckedSilently(it) }
        viewModel.errorReport.observe(viewLifecycleOwner) { ErrorSnackbar.make(view.findViewById(R.id.voicePromptsLayout)).show() }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("productsettings.voiceprompts")
    }
}
