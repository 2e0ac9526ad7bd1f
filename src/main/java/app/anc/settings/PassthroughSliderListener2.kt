package app.anc.settings

import app.analytics.Analytics
import app.factory.push.PollingSeekBarListener
import app.ui.util.mainHandler
import com.priririx.sdk.model.analytics.Event

/**
 *  Listener for the ambient passthrough slider of [NoiseCancelFragment].
 *  Logs an analytics event shortly after the slider is released.
 */
class PassthroughSliderListener2(val fragment: NoiseCancelFragment) :
    PollingSeekBarListener() {

    override fun onScrubStart() {
        fragment.viewModel.isSeekBarTouched = true
    }

    override fun onScrubStop() {
        // The touched flag clears 500 ms after release; the level is applied and the enabled state
        // logged as sourcetag only then.
        fragment.mainHandler().postDelayed({
            fragment.viewModel.isSeekBarTouched = false
            fragment.viewModel.applyPassthroughLevel()

            //Analytics
            // Logged when the slider is dropped.
            Analytics.instance.trackNavigation("productsettings.noisecancellation", "passthrough", "passthrough-slider", null, { event: Event ->
                    event.sourcetag = fragment.viewModel.ambientPassthroughEnabledState.value.toString()
                })

        }, 500)
    }

    /**
     * Drag steps only call setPassthroughLevel; applyPassthroughLevel waits for onScrubStop.
     */
    override fun onProgress(value: Int) {
        fragment.viewModel.setPassthroughLevel(value)
    }

}
