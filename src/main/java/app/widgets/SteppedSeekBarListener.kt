package app.widgets

import android.widget.SeekBar

/** Listens to a SteppedSeekBarView: the user starting and ending a drag, and the step the user moved it to. */
abstract class SteppedSeekBarListener : SeekBar.OnSeekBarChangeListener {

    abstract fun onTrackingStarted()

    abstract fun onTrackingStopped()

    abstract fun onStepChanged(step: Int)

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) onStepChanged(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = onTrackingStarted()

    override fun onStopTrackingTouch(seekBar: SeekBar) = onTrackingStopped()
}
