/*
 * Observes progress values and turns each non-null one into UI updates. When a stage event is
 * present, the apply status text is refreshed with the raw value. The value is then optionally
 * rescaled by the view model's progress scaler, set on the progress circle, and animated between
 * the circle's progressFrom and progressTo over 500 ms with ease-in-out timing.
 */
package app.softwareupdate.progress

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Observer
import app.headphones.ui.interaction.ProgressCircleUpdater
import app.softwareupdate.UpdateDriverListener
import com.priririx.headphones.R
import com.priririx.headphones.flows.customviews.ProgressCircle
import com.priririx.headphones.flows.softwareupdate.startupdate.updating.SoftwareUpdateProgressFragment

internal class ProgressObserver(private val fragment: SoftwareUpdateProgressFragment,
                                private val listener: UpdateDriverListener) : Observer<Int?> {
	override fun onChanged(progress: Int?) {
		progress?.let {
			listener.events.value?.type?.let { fragment.updateApplyStatusText(it, progress) }

			// Without a scaler, the raw value is used unchanged.
			val scaledProgress = fragment.viewModel.progressScaler?.scaleProgress(listener.events.value?.type,
					progress) ?: progress
			fragment.requireView().findViewById<ProgressCircle>(R.id.updateProgress).apply circle@{
				setProgress(scaledProgress)
				ValueAnimator.ofFloat(progressFrom, progressTo).apply {
					addUpdateListener(ProgressCircleUpdater(this@circle))
					duration = 500L
					interpolator = AccelerateDecelerateInterpolator()
					start()

				}
			}
		}
	}
}
