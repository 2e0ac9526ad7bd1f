/*
 * Drives the noise cancelling screen of one headphone through an AncViewModel. onCreateView reads
 * the device identifier from the fragment arguments and hands it to the ViewModel before any
 * observer is attached. Observers show only the mode buttons whose level the headphones offer,
 * check the active mode, and mirror the noise cancelling switch, the passthrough switch and the
 * passthrough slider. User input goes back to the ViewModel through the switch listeners, the
 * slider listener and onCheckedChanged. Mode choices are posted with a delay under a single token
 * rather than written at once.
 */
package app.anc.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.device.anc.AncLevel
import app.ui.util.mainHandler
import app.util.postReplacementDelayed
import app.util.AppUtils
import app.util.visibleIf
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch
import com.priririx.headphones.core.customviews.ErrorSnackbar
import com.priririx.headphones.flows.customviews.SteppedSeekBarView
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The noise cancelling page of the models with a screen of their own (the module pager's AncPx6, AncPi5 and
 * AncPi7 pages): noise cancelling on or off, the modes that the headphones offer, and the ambient passthrough.
 */
class AncModeFragment : DaggerFragment(), RadioGroup.OnCheckedChangeListener {
    /**
     * Lazy, so the argument is first read in onCreateView. A missing argument, or one of the wrong
     * type, throws IllegalArgumentException there.
     */
    private val identifier: ParcelableDeviceIdentifier by lazy {
        arguments?.get("com.tortenor.devicelibrary.ParcelableDeviceIdentifier") as? ParcelableDeviceIdentifier
            ?: throw IllegalArgumentException("com.tortenor.devicelibrary.ParcelableDeviceIdentifier")
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: AncViewModel by viewModels { viewModelFactory }

    /**
     * Maps each level to its radio button in both directions: observers look up by level, and
     * onCheckedChanged looks up by view id. A level missing from this map never gets a button.
     */
    private val modeButtons = mapOf(
        AncLevel.LOW to R.id.environmentFilterLowButton,
        AncLevel.AUTO to R.id.environmentFilterAutoButton,
        AncLevel.HIGH to R.id.environmentFilterHighButton
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel.setDeviceIdentifier(identifier.identifier)
        return inflater.inflate(R.layout.fragment_rpc_noise_cancel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val modes = view.findViewById<RadioGroup>(R.id.ancModeButtons)
        val ancSwitch = view.findViewById<DebouncingSilentSwitch>(R.id.noiseCancellingSwitch)

        viewModel.ancProfiles.observe(viewLifecycleOwner) { profiles ->
            modeButtons.forEach { (mode, id) -> view.findViewById<View>(id).visibleIf { mode.identifier in profiles } }
        }
        viewModel.activeProfile.observe(viewLifecycleOwner) { profile ->
            modes.setOnCheckedChangeListener(null)
            modes.check(modeButtons.entries.firstOrNull { it.key.identifier == profile }?.value ?: View.NO_ID)
            modes.setOnCheckedChangeListener(this)
        }
        viewModel.ancEnabled.observe(viewLifecycleOwner) { on -> ancSwitch.setCheckedSilently(on) }
        viewModel.passthroughEnabled.observe(viewLifecycleOwner, AmbientSwitchObserver(this))
        viewModel.passthroughLevel.observe(viewLifecycleOwner, PassthroughObserver(this))
        viewModel.errorReport.observe(viewLifecycleOwner) { ErrorSnackbar.make(view).show() }

        modes.setOnCheckedChangeListener(this)
        ancSwitch.setOnCheckedChangeListener { _, on ->
            Analytics.instance.trackNavigation("productsettings.noisecancellation", "anc", AppUtils.toEnableString(on), null, null)
            viewModel.setAncEnabled(on)
        }
        view.findViewById<SteppedSeekBarView>(R.id.ambientPassthroughSlider).apply {
            setPadEndLabels(true)
            // Three steps, each pairing one label string with the float at the same index: 24, 16
            // and 24.
            setSteps(intArrayOf(R.string.ANC_001_10, R.string.ANC_002_10, R.string.ANC_001_11), floatArrayOf(24f, 16f, 24f))
            setOnSeekBarChangeListener(PassthroughSliderListener(this@AncModeFragment))
        }
        view.findViewById<DebouncingSilentSwitch>(R.id.ambientPassthroughSwitch).setOnCheckedChangeListener { _, on ->
            Analytics.instance.trackNavigation("productsettings.noisecancellation", "passthrough", AppUtils.toEnableString(on), null, null)
            viewModel.setPassthroughEnabled(on)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("noise-cancellation", null, null, null, null)
    }

    // A mode chosen is written to the headphones after a short delay; none chosen turns noise cancelling off.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val mode = modeButtons.entries.firstOrNull { it.value == checkedId }?.key
        // A cleared group gives NO_ID, which matches no mode, so noise cancelling is switched off
        // at once. A chosen mode is posted under "anc_write_token" with a 500 ms delay.
        if (mode == null) viewModel.setAncEnabled(false) else mainHandler().postReplacementDelayed("anc_write_token", 500L, ModeUpdateAction(this, mode))
    }
}
