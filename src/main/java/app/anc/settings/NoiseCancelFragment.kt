/*
 * Settings screen for noise cancellation and ambient passthrough of one device, backed by an
 * AncViewModel bound to the device identifier from the fragment arguments. Nested observers push
 * view model state into the radio group, switches, description text and stepped slider, detaching
 * the radio group's listener while it is set so the update is not written back. User input flows
 * the other way: radio buttons go through applyProfile, which updates the UI at once and posts the
 * device write 500 ms later, while each slider step is sent straight away. A tracking flag on the
 * view model keeps incoming level updates from moving the slider mid-drag.
 * sendAnalyticsOnLevelChange lets the ANC switch suppress one level analytics event.
 */
package app.anc.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.device.anc.AncLevel
import app.ui.util.mainHandler
import app.widgets.SteppedSeekBarListener
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import com.priririx.headphones.core.customviews.BottomFadeNestedScrollView
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch
import com.priririx.headphones.core.customviews.ErrorSnackbar
import com.priririx.headphones.flows.customviews.SteppedSeekBarView
import com.priririx.sdk.model.analytics.Event
import app.util.postReplacementDelayed
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class NoiseCancelFragment : DaggerFragment(), RadioGroup.OnCheckedChangeListener {
    /**
     * Read on first access from the arguments under the class-name key; a missing or wrongly typed
     * argument throws IllegalArgumentException, first reached in onCreateView.
     */
    private val identifier: ParcelableDeviceIdentifier by lazy {
        arguments?.get("com.tortenor.devicelibrary.ParcelableDeviceIdentifier") as? ParcelableDeviceIdentifier
            ?: throw IllegalArgumentException("com.tortenor.devicelibrary.ParcelableDeviceIdentifier")
    }

    /**
     * Created lazily through the injected factory, so it must not be touched before injection has
     * filled viewModelFactory.
     */
    val viewModel: AncViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Cleared by the ANC switch listener and reset to true at the end of every radio-group
     * callback, so it mutes at most one level analytics event.
     */
    var sendAnalyticsOnLevelChange = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rpc_noise_cancel, container, false)
        // The view model is pointed at the device before onViewCreated attaches the observers.
        viewModel.setDeviceIdentifier(identifier.identifier)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Listen to updates from view model
        viewModel.activeProfile.observe(viewLifecycleOwner, ActiveProfileObserver(this))
        viewModel.passthroughLevel.observe(viewLifecycleOwner, PassthroughLevelObserver(this))
        viewModel.passthroughEnabled.observe(viewLifecycleOwner, PassthroughEnabledObserver(this))
        viewModel.errorReport.observe(viewLifecycleOwner, NoiseCancelErrorObserver(this))

        // Bind listeners to UI
        requireView().findViewById<RadioGroup>(R.id.ancModeButtons).setOnCheckedChangeListener(this)
        requireView().findViewById<DebouncingSilentSwitch>(R.id.noiseCancellingSwitch)
            .setOnCheckedChangeListener(NoiseSwitchListener.AncModeListener(this))

        requireView().findViewById<SteppedSeekBarView>(R.id.ambientPassthroughSlider).apply {
            setPadEndLabels(true)
            // Three steps, each a label resource paired by index with one float value.
            setSteps(intArrayOf(R.string.ANC_001_10, R.string.ANC_002_10, R.string.ANC_001_11), floatArrayOf(24f, 16f, 24f))
            setOnSeekBarChangeListener(AmbientPassthroughSliderListener(this@NoiseCancelFragment))
        }

        requireView().findViewById<DebouncingSilentSwitch>(R.id.ambientPassthroughSwitch)
            .setOnCheckedChangeListener(NoiseSwitchListener.PassthroughListener(this))
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("noise-cancellation", null, null, null, null)
    }

    /**
     * Keeps the radio group, ANC switch and description in step with the view model's active
     * profile.
     */
    private class ActiveProfileObserver(private val owner: NoiseCancelFragment) : Observer<Int?> {
        override fun onChanged(it: Int?) {
            // the profile's button, checked without the listener that would write it back; OFF checks none
            val buttonId = when (it) {
                AncLevel.LOW.identifier -> R.id.environmentFilterLowButton
                AncLevel.AUTO.identifier -> R.id.environmentFilterAutoButton
                AncLevel.HIGH.identifier -> R.id.environmentFilterHighButton
                else -> View.NO_ID
            }
            owner.requireView().findViewById<RadioGroup>(R.id.ancModeButtons).apply {
                setOnCheckedChangeListener(null)
                check(buttonId)
                setOnCheckedChangeListener(owner)
            }
            owner.requireView().findViewById<DebouncingSilentSwitch>(R.id.noiseCancellingSwitch)
                .setCheckedSilently(it != null && it != AncLevel.OFF.identifier)
            owner.updateModeDescription(it)
        }
    }

    private class PassthroughEnabledObserver(private val owner: NoiseCancelFragment) : Observer<Boolean?> {
        override fun onChanged(ancOn: Boolean?) {
            // A null value is treated as off.
            val active = ancOn ?: false
            with(owner.requireView()) {
                findViewById<DebouncingSilentSwitch>(R.id.ambientPassthroughSwitch).setCheckedSilently(active)
                findViewById<TextView>(R.id.ambientPassthroughDescription).also { it.setEnabled(active) }.alpha = if (active) 1f else 0.24f
                findViewById<SteppedSeekBarView>(R.id.ambientPassthroughSlider).also { it.setEnabled(active) }.apply {
                    alpha = if (active) 1f else 0.24f
                    // mutate() keeps the hidden thumb (alpha 0) from affecting other holders of
                    // the same drawable.
                    thumb?.mutate()?.alpha = if (active) 255 else 0
                }
            }
        }
    }

    private class NoiseCancelErrorObserver(private val owner: NoiseCancelFragment) : androidx.lifecycle.Observer<Unit?> {
        override fun onChanged(t: Unit?) {
            ErrorSnackbar.make(owner.requireView().findViewById<BottomFadeNestedScrollView>(R.id.rpcNoiseCancelLayout)).show()
        }
    }

    // RadioGroup listener
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // A cleared group (no button checked) is applied as OFF, with no analytics event; any
        // other id skips straight to the flag reset.
        when (checkedId) {
            View.NO_ID -> {
                applyProfile(AncLevel.OFF.identifier)
            }
            R.id.environmentFilterLowButton -> {
                if (sendAnalyticsOnLevelChange) {
                    Analytics.instance.trackNavigation("productsettings.noisecancellation", "anc-level", "low", null, null)
                }
                applyProfile(AncLevel.LOW.identifier)
            }
            R.id.environmentFilterAutoButton -> {
                if (sendAnalyticsOnLevelChange) {
                    Analytics.instance.trackNavigation("productsettings.noisecancellation", "anc-level", "auto", null, null)
                }
                applyProfile(AncLevel.AUTO.identifier)
            }
            R.id.environmentFilterHighButton -> {
                if (sendAnalyticsOnLevelChange) {
                    Analytics.instance.trackNavigation("productsettings.noisecancellation", "anc-level", "high", null, null)
                }
                applyProfile(AncLevel.HIGH.identifier)
            }
        }

        // Reset after every callback, so a suppression set by the ANC switch covers only this one
        // change.
        sendAnalyticsOnLevelChange = true
    }

    /**
     * Updates the description and ANC switch immediately, then posts the device write under a
     * fixed token; the view model is written only when that post runs, 500 ms later.
     */
    fun applyProfile(profile: Int) {
        updateModeDescription(profile)
        requireView().findViewById<DebouncingSilentSwitch>(R.id.noiseCancellingSwitch)
            .setCheckedSilently(profile != AncLevel.OFF.identifier)

        // Writes the profile to the device after a short delay
        mainHandler().postReplacementDelayed("anc_write_token", 500L) {
            viewModel.setActiveProfile(profile)
        }
    }

    fun updateModeDescription(activeProfile: Int?) {
        // Only OFF dims the text to 0.24; null or an unknown profile gets full alpha.
        requireView().findViewById<TextView>(R.id.modeDescription).alpha = if (activeProfile == AncLevel.OFF.identifier) 0.24f else 1f

        // A null or unknown profile returns early, leaving the previous text in place but with
        // alpha already set to 1.
        val descriptionStringRes = when (activeProfile) {
            AncLevel.LOW.identifier -> R.string.ANC_001_04
            AncLevel.AUTO.identifier -> R.string.ANC_001_05
            AncLevel.HIGH.identifier -> R.string.ANC_001_06
            AncLevel.OFF.identifier -> R.string.ANC_001_07
            else -> return
        }

        requireView().findViewById<TextView>(R.id.modeDescription).text = getString(descriptionStringRes)
    }

    /**
     * Skips updates while the user drags the slider so the thumb is not pulled away from the
     * finger; outside a drag a null level throws.
     */
    private class PassthroughLevelObserver(private val owner: NoiseCancelFragment) : Observer<Int?> {
        override fun onChanged(value: Int?) {
            if (!owner.viewModel.isSettingVoicePassthrough) {
                owner.requireView().findViewById<SteppedSeekBarView>(R.id.ambientPassthroughSlider).setProgress(value!!)
            }
        }
    }

    /**
     * Brackets a drag with isSettingVoicePassthrough so PassthroughLevelObserver ignores device
     * updates meanwhile.
     */
    private class AmbientPassthroughSliderListener(private val owner: NoiseCancelFragment) : SteppedSeekBarListener() {
        override fun onTrackingStarted() {
            owner.viewModel.isSettingVoicePassthrough = true
        }

        override fun onTrackingStopped() {
            // The flag is cleared only 500 ms after release, so level updates arriving in that
            // window are still ignored; afterwards the level is refreshed and the event logged,
            // its source tag being the current level value as a string, "null" if unset.
            owner.mainHandler().postDelayed({
                owner.viewModel.isSettingVoicePassthrough = false
                owner.viewModel.refreshPassthroughLevel()
                Analytics.instance.trackNavigation("productsettings.noisecancellation", "passthrough", "passthrough-slider", null, { event: Event ->
                    event.sourcetag = owner.viewModel.passthroughLevel.value.toString()
                })
            }, 500)
        }

        /**
         * Each step is sent to the view model at once, unlike profile changes, which are posted
         * 500 ms later.
         */
        override fun onStepChanged(step: Int) {
            owner.viewModel.setPassthroughLevel(step)
        }
    }
}
