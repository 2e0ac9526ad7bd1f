/*
 * Reacts to each non-null firmware stage event. For an error, it logs analytics, chooses a
 * navigation or dialog from the error code, releases the driver and clears the listener's event
 * and progress. For any other event, it logs the stage name and runs that stage's step: the
 * transfer start launches the update service, and a completed apply shows success when the driver
 * reports completion.
 */
package app.softwareupdate.progress

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics
import app.device.driver.BaseDriver
import app.softwareupdate.UpdateDriverListener
import app.util.logDefault
import app.util.navigateFrom
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.softwareupdate.startupdate.updating.SoftwareUpdateProgressFragment
import com.priririx.headphones.util.devicelibrary.SoftwareUpdateService

internal class StageEventObserver(
		private val fragment: SoftwareUpdateProgressFragment,
		private val listener: UpdateDriverListener) : Observer<FirmwareEvent?> {
	override fun onChanged(event: FirmwareEvent?) {
		val stageMessage = "Firmware update handling stage event $event"
		event?.let {
			if (event.error != null) {
				val errorMessage = "Firmware update error code:${event.error.code}, model:${fragment.viewModel.product()?.marketingName}, dialog:${fragment.retryDialog}"
				val driver = event.driver as? BaseDriver

				// EventSourceTagger attaches the numeric error code as the event's source tag.
				Analytics.instance.logDefault("softwareupdate.progress", "error", sourceTag = EventSourceTagger(event.error))
				val code = event.error.code
				// Code 1 returns straight to the dashboard and 999 reports a lost device. Other
				// codes offer a retry while the view model allows it, except 100, which also
				// reports a lost device. For example, code 42 shows RETRY when retries remain and
				// BTU when they do not.
				when (code) {
					1 -> fragment.findNavController().navigateFrom(R.id.softwareUpdateProgressFragment, ActionOnlyNavDirections(R.id.toDashboardFragment))
					999 -> {
						fragment.navigateToDashboard(false)
						fragment.showFailureDialog(SoftwareUpdateProgressFragment.DialogType.DEVICE_LOST)
					}
					else -> {
						if (fragment.viewModel.canRetry() && code != 100 && code != 999) {
							fragment.showFailureDialog(SoftwareUpdateProgressFragment.DialogType.RETRY)
						} else {
							fragment.navigateToDashboard(false)
							if (event.error?.code == 100) {
								fragment.showFailureDialog(SoftwareUpdateProgressFragment.DialogType.DEVICE_LOST)
							} else {
								fragment.showFailureDialog(SoftwareUpdateProgressFragment.DialogType.BTU)
							}
						}
					}
				}

				// The return skips the stage handling below, so an error event never also triggers
				// stage handling.
				event.driver.release()
				fragment.viewModel.updateListener.apply {
					events.value = null
					progress.value = null
				}
				return
			}

			val type = when (event.type) {
				FirmwareEvent.EventType.TRANSFER_STARTED -> "transfer-started"
		        FirmwareEvent.EventType.TRANSFER_COMPLETED -> "transfer-completed"
		        FirmwareEvent.EventType.APPLY_STARTED -> "apply-started"
	            FirmwareEvent.EventType.APPLY_COMPLETED -> "apply-completed"
	        }
			Analytics.instance.logDefault("softwareupdate.progress", type)
	        when (event.type) {
	            FirmwareEvent.EventType.TRANSFER_STARTED -> {
		            fragment.requireContext().apply {
							val mgr = fragment.notificationManager
							val intent = Intent(this, SoftwareUpdateService::class.java)
							// On API 26 and later, the "software_update" channel is created first
							// and the service runs in the foreground; older versions use a plain
							// startService.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								val name = getString(R.string.SET_003_03)
								mgr.createNotificationChannel(NotificationChannel("software_update", name, NotificationManager.IMPORTANCE_HIGH))
								startForegroundService(intent)
							} else {
								startService(intent)
							}

					}
				}
	            FirmwareEvent.EventType.TRANSFER_COMPLETED -> {
					// no action is needed for this stage
					val message = "Firmware event requires no action event:$event, progress:${listener.progress.value}"
				}
	            // Refreshes the apply text right away with the latest progress, if there is any,
	            // instead of waiting for the next value.
	            FirmwareEvent.EventType.APPLY_STARTED -> {
		            // lets set that status text
		            listener.progress.value?.let { fragment.updateApplyStatusText(FirmwareEvent.EventType.APPLY_STARTED, it) }
	            }
	            FirmwareEvent.EventType.APPLY_COMPLETED -> {
	                // The driver is released in either case; navigation and the success dialog
	                // happen only on completion, and the dashboard flag is false when the update
	                // was skipped.
	                val isComplete = event.driver.isComplete
		            if (isComplete) {
				        Analytics.instance.logDefault("softwareupdate.progress", "complete")
			            fragment.navigateToDashboard(!fragment.viewModel.isUpdateSkipped)
						fragment.showFailureDialog(SoftwareUpdateProgressFragment.DialogType.SUCCESS)
		            }
	                event.driver.release()
	            }
	        }

		}

	}
}
