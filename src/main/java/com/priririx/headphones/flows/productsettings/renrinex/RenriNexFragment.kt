/*
 * Shows the sensor settings screen for one device and relays the user's choices to that device's
 * SensorSettingsApi component. onViewCreated binds the view model to the device named by the
 * navigation argument, then hands the component an installer built on the view model. Finally it
 * wires the back button, the switch and the sensitivity radio group, and attaches LiveData
 * observers that push state back into the view. Sensitivity changes travel through
 * onCheckedChanged, which debounces them on the main handler before passing a setter to
 * prepareFeature.
 */
package com.priririx.headphones.flows.productsettings.renrinex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.feature.SensorSettingsApi
import app.ui.util.mainHandler
import app.util.logDefault
import app.util.postReplacementDelayed
import app.renrinex.RenriNexEnabledObserver
import app.renrinex.RenriNexErrorObserver
import app.renrinex.RenriNexFragmentArgs
import app.renrinex.RenriNexInstaller
import app.renrinex.RenriNexSensitivity
import app.renrinex.RenriNexSensitivityObserver
import app.renrinex.RenriNexSensitivitySetter
import app.renrinex.RenriNexSwitchListener
import app.renrinex.RenriNexViewModel
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class RenriNexFragment: DaggerFragment(), RadioGroup.OnCheckedChangeListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily from the injected factory, so it must not be read before DaggerFragment has
     * done its injection.
     */
    val viewModel: RenriNexViewModel by viewModels { viewModelFactory }
    private val args: RenriNexFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_wear_sensor, container, false)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Maps the checked button id to a sensitivity and logs the choice. Any other id, such as
        // -1 when the group is cleared, yields null, so nothing is logged or sent.
        val sensitivity = when(checkedId) {
            R.id.renriNexRadioButtonLess -> {
                Analytics.instance.logDefault("productsettings.renrinex", "sensitivity", "less")
                RenriNexSensitivity.Less
            }
            R.id.renriNexRadioButtonNormal -> {
                Analytics.instance.logDefault("productsettings.renrinex", "sensitivity", "normal")
                RenriNexSensitivity.Normal
            }
            R.id.renriNexRadioButtonMore -> {
                Analytics.instance.logDefault("productsettings.renrinex", "sensitivity", "more")
                RenriNexSensitivity.More
            }
            else -> null
        }
        sensitivity?.let {
            // Debounce sensitivity writes so only the last selection is sent to the device
            val debounceTimeoutMillis = 500L
            val debounceToken = "wear_sensor_write_token"
            // All posts share one token. Picking Less and then More within 500 ms replaces the
            // first write, so only More reaches the device; the lambda captures the chosen value
            // at selection time.
            mainHandler().postReplacementDelayed(debounceToken, debounceTimeoutMillis) {
                // If no device is bound or it lacks the component, the write is silently dropped.
                viewModel.device?.getComponent(SensorSettingsApi::class.java)?.prepareFeature(SensorSettingsApi::class.java,
                    RenriNexSensitivitySetter(viewModel, it))
            }
        }
    }


    override fun onResume() {
        super.onResume()
        Analytics.instance.logDefault("productsettings.renrinex")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<ImageView>(R.id.renriNexBackButton).setOnClickListener {
            Analytics.instance.logDefault("productsettings.renrinex", action = "back")
            activity?.onBackPressed()
        }

        // Get the device controller and set up our viewmodel
        val deviceIdentifier = args.identifier.identifier
        val deviceController =
            viewModel.deviceManager.getDevice(deviceIdentifier)
        // Only a different device is rebound and installed, so recreating the view while the view
        // model survives does not run the installer again.
        if (viewModel.device != deviceController) {
            viewModel.device = deviceController
            viewModel.device?.getComponent(SensorSettingsApi::class.java)
                ?.prepareFeature(SensorSettingsApi::class.java, RenriNexInstaller(viewModel))
        }
        // Attach observers to liveData
        viewModel.sensitivity.observe(viewLifecycleOwner, RenriNexSensitivityObserver(this))
        viewModel.enabled.observe(viewLifecycleOwner, RenriNexEnabledObserver(this))
        requireView().findViewById<DebouncingSilentSwitch>(R.id.renriNexSwitch).setOnCheckedChangeListener(RenriNexSwitchListener(this))
        requireView().findViewById<RadioGroup>(R.id.renriNexSensitivityButtons).setOnCheckedChangeListener(this)
        viewModel.errorReport.observe(viewLifecycleOwner, RenriNexErrorObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
