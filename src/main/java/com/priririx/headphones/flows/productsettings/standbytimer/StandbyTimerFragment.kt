package com.priririx.headphones.flows.productsettings.standbytimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.device.component.SleepTimerApi
import app.device.image.Pi3Image
import app.providers.geo.GeoSession
import app.providers.geo.StandbyMode
import app.providers.geo.StandbyTimeoutSetter
import app.providers.geo.StandbyTimerFragmentArgs
import app.providers.geo.StandbyTimerInstaller
import app.ui.edittext.IntCallback
import app.ui.edittext.TimerDialog
import com.tortenor.headphones.v2.R
import com.priririx.headphones.core.customviews.ErrorSnackbar
import com.priririx.sdk.model.analytics.HeadphoneConfig
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_standby_timer.*

/**
 * [DaggerFragment] to display the standby timer type of the device.
 */
class StandbyTimerFragment : DaggerFragment(), IntCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args by navArgs<StandbyTimerFragmentArgs>()

    private val viewModel: GeoSession by viewModels { viewModelFactory }

    companion object {
        private const val DEFAULT_INT = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_standby_timer, container, false)

        val deviceIdentifier = args.device.deviceIdentifier
        val device = viewModel.deviceOwner.devices[deviceIdentifier]
        if (viewModel.device != device) {
            viewModel.device = device
            device?.getComponent(SleepTimerApi::class.java)?.run {
                install(SleepTimerApi::class.java, StandbyTimerInstaller(viewModel))
            }
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun accept(seconds: Int) {
        Analytics.instance.trackNavigation("productsettings.standbytimer", label = "timer", action = "timer-$seconds")

        Analytics.instance.sendPartialConfig(viewModel.device?.identifier, HeadphoneConfig().apply { setStandbytimer(seconds) })
        viewModel.device?.getComponent(SleepTimerApi::class.java)?.run {
            install(SleepTimerApi::class.java, StandbyTimeoutSetter(seconds))
        }
    }

    override fun onResume() {
        super.onResume()

        Analytics.instance.trackNavigation("productsettings.standbytimer")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        standbyTimerValueText.setOnClickListener {
            Analytics.instance.trackNavigation("productsettings.standbytimer", label = "timer")

            val seconds = viewModel.timerMinutes.value ?: DEFAULT_INT
            TimerDialog.newInstance(seconds).show(childFragmentManager, null)
        }

        standbyBackButton.setOnClickListener {
            Analytics.instance.trackNavigation("productsettings.standbytimer", action = "back")
            activity?.onBackPressed()
        }

        if ((if (viewModel.device?.model == Pi3Image) StandbyMode.PowerOff else StandbyMode.Standby) == StandbyMode.PowerOff) {
            standbyTimerTitle.text = getString(R.string.SET_003_09)
            standbyTimerBodyText.text = getString(R.string.STA_002_01)
        } else {
            standbyTimerTitle.text = getString(R.string.SET_003_08)
            standbyTimerBodyText.text = getString(R.string.STA_001_01)
        }

        viewModel.timerMinutes.observe(viewLifecycleOwner, Observer { timerMinutes ->
            standbyTimerValueText.text = if (timerMinutes != 0) getString(R.string.STA_001_02, timerMinutes) else getString(R.string.STA_001_03)
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            ErrorSnackbar.make(standbyTimerLayout).show()
        })
    }

}
