/*
 * Shows and edits the standby timer of one headphone device through a fragment-scoped GeoSession
 * view model. onCreateView looks up the device named by the navigation arguments and, when it
 * differs from the one stored in the view model, stores it and prepares the SleepTimerApi feature
 * with a StandbyTimerInstaller. onViewCreated picks title and body texts by device model, shows
 * timerMinutes, and opens a TimerDialog on click. accept, the IntCallback entry point, tracks a
 * value and prepares the feature with a StandbyTimeoutSetter. Each error report shows a snackbar.
 */
package com.priririx.headphones.flows.productsettings.standbytimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.device.image.DeviceImage
import app.feature.SleepTimerApi
import app.providers.geo.GeoSession
import app.providers.geo.StandbyMode
import app.providers.geo.StandbyTimeoutSetter
import app.providers.geo.StandbyTimerFragmentArgs
import app.providers.geo.StandbyTimerInstaller
import app.ui.edittext.IntCallback
import app.ui.edittext.TimerDialog
import app.util.model
import app.util.trackNavigation
import com.tortenor.headphones.v2.R
import com.priririx.headphones.core.customviews.ErrorSnackbar
import com.priririx.sdk.model.analytics.HeadphoneConfig
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * [DaggerFragment] to display the standby timer type of the device.
 */
class StandbyTimerFragment : DaggerFragment(), IntCallback {

    /**
     * Injected by Dagger when the fragment is attached, before the lazy viewModels delegate first
     * reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args by navArgs<StandbyTimerFragmentArgs>()

    /**
     * Created on first access and kept across view recreation for as long as this fragment lives.
     */
    private val viewModel: GeoSession by viewModels { viewModelFactory }

    companion object {
        /**
         * Initial dialog value used while timerMinutes has no value yet.
         */
        private const val DEFAULT_INT = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_standby_timer, container, false)

        val deviceIdentifier = args.identifier.identifier
        val device = viewModel.deviceOwner.getDevice(deviceIdentifier)
        // The comparison keeps the feature from being prepared again each time the view is
        // recreated while the view model still holds the same device. If getDevice returns null,
        // null is stored and nothing is prepared.
        if (viewModel.device != device) {
            viewModel.device = device
            device?.getComponent(SleepTimerApi::class.java)?.run {
                prepareFeature(SleepTimerApi::class.java, StandbyTimerInstaller(viewModel))
            }
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun accept(seconds: Int) {
        // The label carries the value, e.g. 300 becomes "timer-300".
        Analytics.instance.trackNavigation("productsettings.standbytimer", "timer", "timer-$seconds")

        // Only the standbytimer field is set on the HeadphoneConfig; the identifier is null when
        // no device is stored.
        Analytics.instance.sendPartialConfig(viewModel.device?.identifier, HeadphoneConfig().apply { standbytimer = seconds })
        // Without a device or a SleepTimerApi component, the value is tracked but not applied.
        viewModel.device?.getComponent(SleepTimerApi::class.java)?.run {
            prepareFeature(SleepTimerApi::class.java, StandbyTimeoutSetter(seconds))
        }
    }

    override fun onResume() {
        super.onResume()

        Analytics.instance.trackNavigation("productsettings.standbytimer")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val standbyTimerValueText = view.findViewById<TextView>(R.id.standbyTimerValueText)
        val standbyBackButton = view.findViewById<ImageView>(R.id.standbyBackButton)
        val standbyTimerTitle = view.findViewById<TextView>(R.id.standbyTimerTitle)
        val standbyTimerBodyText = view.findViewById<TextView>(R.id.standbyTimerBodyText)

        standbyTimerValueText.setOnClickListener {
            Analytics.instance.trackNavigation("productsettings.standbytimer", "timer")

            // The current timerMinutes value becomes the dialog's initial value; before the first
            // emission, 0 is passed.
            val seconds = viewModel.timerMinutes.value ?: DEFAULT_INT
            TimerDialog.newInstance(seconds).show(childFragmentManager, null)
        }

        standbyBackButton.setOnClickListener {
            Analytics.instance.trackNavigation("productsettings.standbytimer", action = "back")
            activity?.onBackPressed()
        }

        // Only a model equal to DeviceImage.Pi3Image gets the PowerOff texts; every other model,
        // or no device, gets the Standby texts.
        if ((if (viewModel.device?.model() == DeviceImage.Pi3Image) StandbyMode.PowerOff else StandbyMode.Standby) == StandbyMode.PowerOff) {
            standbyTimerTitle.text = getString(R.string.SET_003_09)
            standbyTimerBodyText.text = getString(R.string.STA_002_01)
        } else {
            standbyTimerTitle.text = getString(R.string.SET_003_08)
            standbyTimerBodyText.text = getString(R.string.STA_001_01)
        }

        // A value of 0 shows STA_001_03; any other value is formatted into STA_001_02, e.g. 15 as
        // its argument.
        viewModel.timerMinutes.observe(viewLifecycleOwner, Observer { timerMinutes ->
            standbyTimerValueText.text = if (timerMinutes != 0) getString(R.string.STA_001_02, timerMinutes) else getString(R.string.STA_001_03)
        })

        // The emitted value is ignored, and each emission shows a new snackbar anchored at
        // standbyTimerLayout.
        viewModel.errorReport.observe(viewLifecycleOwner, Observer {
            ErrorSnackbar.make(view.findViewById(R.id.standbyTimerLayout)).show()
        })
    }

}
