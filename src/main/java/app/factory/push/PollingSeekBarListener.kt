/*
 * Reports seek bar position on a timer while the user drags, instead of on every change event.
 * Touch start begins a 250 ms poll, and touch stop cancels it and sends one final value before
 * onScrubStop.
 */
package app.factory.push

import android.widget.SeekBar
import java.util.Timer
import java.util.TimerTask

abstract class PollingSeekBarListener : SeekBar.OnSeekBarChangeListener {
    /**
     * One timer per seek bar, so several bars can share one listener.
     */
    internal val timers = mutableMapOf<SeekBar, Timer>()

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onScrubStart()

        // poll every 250ms for changes
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own background thread, so onProgress implementations must
                // not touch views directly.
                onProgress(seekBar.progress)
            }
        }, 0, 250)
        timers[seekBar] = timer
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Cancelling before the last onProgress stops further polls from arriving after
        // onScrubStop.
        timers[seekBar]?.cancel()
        timers.remove(seekBar)

        // ensure "onProgress" is called one last time (on stop event)
        onProgress(seekBar.progress)
        onScrubStop()
    }

    abstract fun onProgress(progress: Int)

    abstract fun onScrubStart()

    abstract fun onScrubStop()
}
