/*
 * Shows the progress of a headphone firmware update and turns update failures into dialogs and a
 * return to the dashboard. In onViewCreated the view model is initialised with the identifier from
 * the navigation arguments, and only then are its update listener's progress and event streams
 * observed. The observers get this fragment and the listener, and call back into
 * showFailureDialog, navigateToDashboard and updateApplyStatusText. retryDialog is the state
 * shared between the retry flow, refresh and the availability observer, which uses it to tell
 * whether a retry is pending.
 */
package com.priririx.headphones.flows.softwareupdate.startupdate.updating

import android.content.Context
import android.app.NotificationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.analytics.Analytics
import app.cache.monitor.DialogFactory
import app.cache.monitor.OpenSupportAction
import app.cache.monitor.OpenSupportCopyAction
import app.cache.monitor.Result
import app.factories.Refreshable
import app.softwareupdate.progress.FirmwareEvent
import app.softwareupdate.progress.ProgressObserver
import app.softwareupdate.progress.SoftwareUpdateProgressViewModel
import app.softwareupdate.progress.SoftwareUpdateProgressFragmentArgs
import app.softwareupdate.progress.StageEventObserver
import app.util.mainProductImageRes
import app.util.navigateFrom
import app.util.trackNavigation

import com.tortenor.headphones.v2.R
import com.priririx.headphones.R as HeadphonesR
import com.priririx.headphones.core.R as CoreR
import com.priririx.headphones.flows.customviews.ProgressCircle
import com.priririx.headphones.flows.dashboard.DashboardViewModel
import com.bumptech.glide.Glide

import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SoftwareUpdateProgressFragment : DaggerFragment(), Refreshable {

	val viewModel: SoftwareUpdateProgressViewModel by viewModels { viewModelFactory }
	private val dashboardViewModel: DashboardViewModel by activityViewModels { viewModelFactory }
	private val args: SoftwareUpdateProgressFragmentArgs by navArgs()

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	@Inject
	lateinit var notificationManager: NotificationManager
	private lateinit var deviceLoadingImageView: ImageView

	/**
	 * Set by showRetryDialog for both RETRY and BTU outcomes and stays null until one is shown;
	 * refresh and the availability observer dismiss it through this reference.
	 */
	var retryDialog: AlertDialog? = null

	/**
	 * Picks the dialog shown by showFailureDialog; SUCCESS is also routed through that method
	 * despite its name.
	 */
	enum class DialogType {
		SUCCESS,
		DEVICE_LOST,
		RETRY,
		BTU
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// This DashboardViewModel comes from a provider scoped to this fragment, so it is a
		// separate instance from the activity-scoped dashboardViewModel. An availability error
		// acts only while the retry dialog is visible: it dismisses it, leaves with
		// deviceReadyForConnection false, then shows the device-lost dialog.
		ViewModelProvider(this, viewModelFactory).get(DashboardViewModel::class.java).deviceAvailabilityMonitor.availability.observe(viewLifecycleOwner, Observer { result ->
			if (result is Result.Error) {
				if (retryDialog?.isShowing == true) {
					retryDialog?.dismiss()
					navigateToDashboard(false)
					showFailureDialog(DialogType.DEVICE_LOST)
				}
			}
		})
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.fragment_software_updating, container, false)
	}

	/**
	 * Unlike the availability observer, this dismisses and reports device loss whether or not a
	 * retry dialog is showing, and shows the dialog before navigating.
	 */
	override fun refresh() {
		retryDialog?.dismiss()
		showFailureDialog(DialogType.DEVICE_LOST)
		navigateToDashboard(false)
	}

	override fun onStart() {
		super.onStart()
		// The source tag is null when the view model has no product.
		Analytics.instance.trackNavigation("softwareupdate.progress") { it.sourcetag = viewModel.product()?.model }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		deviceLoadingImageView = view.findViewById(R.id.deviceLoadingImageView)

		viewModel.also {
			with(it) {
				initialize(args.identifier.identifier)
				updateListener.also {
					it.progress.observe(viewLifecycleOwner, ProgressObserver(this@SoftwareUpdateProgressFragment, it))
					it.events.observe(viewLifecycleOwner, StageEventObserver(this@SoftwareUpdateProgressFragment, it))
				}
			}
		}

		// If device() is null, Glide is given a null model.
		Glide.with(this)
			.load(viewModel.device()?.mainProductImageRes())
			.into(deviceLoadingImageView)
	}

	/**
	 * Does nothing when the fragment has no context. isFirmwareUpdated picks between two dialog
	 * sets. When it is true, DEVICE_LOST shows a generic layout with no support action and BTU
	 * falls back to the retry dialog. When it is false, both offer a support action carrying the
	 * product model and fpCode.
	 */
	fun showFailureDialog(dialog: DialogType) {
		context?.also { ctx ->
			if (viewModel.isFirmwareUpdated) {
				when (dialog) {
					DialogType.SUCCESS -> {
						Analytics.instance.trackNavigation("softwareupdate.progress", "dialog.firmware-success")
						DialogFactory.showSoftwareUpdateDialog(ctx)
					}
					DialogType.DEVICE_LOST -> {
						Analytics.instance.trackNavigation("softwareupdate.progress", "dialog.device-lost")
						DialogFactory.showConfirmDialog(
							ctx,
							CoreR.layout.dialog_update_failure_generic
						)
					}
					DialogType.RETRY -> {
						Analytics.instance.trackNavigation("softwareupdate.progress", "dialog.retry")
						showRetryDialog(ctx)
					}
					DialogType.BTU -> {
						Analytics.instance.trackNavigation("softwareupdate.progress", "dialog.btu")
						showRetryDialog(ctx)
					}
				}
			} else {
				when (dialog) {
					DialogType.SUCCESS -> {
						Analytics.instance.trackNavigation("softwareupdate.progress", "dialog.firmware-success")
						DialogFactory.showSoftwareUpdateDialog(ctx)
					}
					DialogType.DEVICE_LOST -> {
						Analytics.instance.trackNavigation("softwareupdate.progress", "dialog.device-lost")
						DialogFactory.showConfirmDialog(
							ctx,
							CoreR.layout.dialog_update_failure_device_lost,
							positiveAction = OpenSupportCopyAction(ctx, viewModel.product()?.model, viewModel.fpCode)
						)
					}
					DialogType.RETRY -> {
						Analytics.instance.trackNavigation("softwareupdate.progress", "dialog.retry")
						showRetryDialog(ctx)
					}
					DialogType.BTU -> {
						Analytics.instance.trackNavigation("softwareupdate.progress", "dialog.btu")
						DialogFactory.showConfirmDialog(
							ctx,
							CoreR.layout.dialog_update_failure_bt_util,
							positiveAction = OpenSupportAction(ctx, viewModel.product()?.model, viewModel.fpCode)
						)
					}
				}
			}
		}
	}

	/**
	 * The active product is disconnected only after a completed firmware update. The flag is
	 * written before navigating so the dashboard can read it when it starts.
	 */
	fun navigateToDashboard(isReadyForConnection: Boolean) {
		if (viewModel.isFirmwareUpdated) {
			dashboardViewModel.activeDashboardProduct.value?.disconnect()
		}
		dashboardViewModel.deviceReadyForConnection = isReadyForConnection
		findNavController().navigateFrom(R.id.softwareUpdateProgressFragment, ActionOnlyNavDirections(R.id.toDashboardFragment))
	}

	private fun showRetryDialog(context: Context) {
		// Positive resets the progress circle to offset 0 and progress 0, restores the initial
		// title and description, then calls reset on the view model to run the update again.
		// Negative leaves with readiness equal to !isFirmwareUpdated, so true when the firmware
		// was not updated.
		retryDialog = DialogFactory.showConfirmDialog(
			context,
			CoreR.layout.dialog_update_failure_retry,
			positiveAction = {
				with(viewModel) {
					"Firmware update retrying hasImplementations: ${device()?.hasListeners()}"
					requireView().findViewById<ProgressCircle>(HeadphonesR.id.updateProgress).also {
						it.startOffset = 0f
						it.setProgress(0)
					}
					requireView().findViewById<TextView>(HeadphonesR.id.title).setText(R.string.SWU_004_01)
					requireView().findViewById<TextView>(HeadphonesR.id.description).setText(R.string.SWU_004_02)
					reset()
				}
			},
			negativeAction = {
				navigateToDashboard(!viewModel.isFirmwareUpdated)
			}
		)
	}

	/**
	 * Only an APPLY_STARTED event with progress exactly 100 changes the texts; for example,
	 * APPLY_STARTED at 99 leaves them unchanged.
	 */
	internal fun updateApplyStatusText(type: FirmwareEvent.EventType, progress: Int) {
		when {
			type == FirmwareEvent.EventType.APPLY_STARTED && progress == 100 -> {
				requireView().findViewById<TextView>(HeadphonesR.id.title).setText(R.string.SWU_004_03)
				requireView().findViewById<TextView>(HeadphonesR.id.description).setText(R.string.SWU_004_04)
			}
		}
	}
}
