/*
 * Sends each slider step to the view model as it changes and, during a drag, sets
 * isSettingVoicePassthrough so PassthroughObserver leaves the thumb alone.
 */
package app.anc.settings

import app.analytics.Analytics
import app.ui.util.mainHandler
import app.widgets.SteppedSeekBarListener
import com.priririx.sdk.model.analytics.Event

class PassthroughSliderListener(private val owner: AncModeFragment) : SteppedSeekBarListener() {
    override fun onTrackingStarted() {
        owner.viewModel.isSettingVoicePassthrough = true
    }

    override fun onTrackingStopped() {
        // The flag is cleared 500 ms after release, then the level is refreshed and the slider
        // event logged with the current level as source tag.
        owner.mainHandler().postDelayed({
            owner.viewModel.isSettingVoicePassthrough = false
            owner.viewModel.refreshPassthroughLevel()
            Analytics.instance.trackNavigation("productsettings.noisecancellation", "passthrough", "passthrough-slider", null, { event: Event ->
                event.sourcetag = owner.viewModel.passthroughLevel.value.toString()
            })
        }, 500)
    }

    override fun onStepChanged(step: Int) {
        owner.viewModel.setPassthroughLevel(step)
    }
}
