/*
 * Handles a tap on the reset button by first asking for confirmation in a dialog. On confirm it
 * disables the button and starts the factory reset through ResetFeatureCallback once the feature
 * is ready. It then flags the active dashboard product as having a pending update and swaps the
 * button label for a spinner. The dialog is stored on the fragment as confirmDialog.
 */
package app.providers.firmware

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import app.analytics.Analytics
import app.feature.FactoryResetApi
import app.util.logDefault
import app.util.show
import com.priririx.headphones.flows.dashboard.DashboardViewModel
import com.priririx.headphones.flows.productsettings.reset.ResetFragment
import com.tortenor.headphones.v2.R

class ResetClickListener(private val fragment: ResetFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        Analytics.instance.logDefault("productsettings.reset", action = "reset")

        val builder = AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialogThemeWhite)
        builder.setTitle(R.string.RES_001_02)
        builder.setMessage(R.string.RES_001_03)
        builder.setPositiveButton(R.string.RES_001_04, DialogInterface.OnClickListener
        { dialogInterface: DialogInterface, i: Int ->
            Analytics.instance.logDefault("productsettings.reset", "dialog.confirm", "ok")
            // Dimming and disabling the tapped view stops it from taking further clicks while the
            // reset runs; view is the View passed to onClick.
            view!!.isEnabled = false
            view.alpha = 0.3f

            // Runs the reset once the feature is available on the device
            val resetFeature = fragment.viewModel.device?.getComponent(FactoryResetApi::class.java)
            // When no device or reset component is found, the reset is skipped but the steps below
            // still run.
            resetFeature?.prepareFeature(FactoryResetApi::class.java, ResetFeatureCallback())

            val dashboardViewModel: DashboardViewModel = fragment.dashboardViewModelLazy.value
            dashboardViewModel.activeDashboardProduct.value?.deviceInfoResolver?.hasPendingUpdate = true

            (fragment.findCachedViewById(com.priririx.headphones.R.id.resetButton) as Button).text = ""
            (fragment.findCachedViewById(com.priririx.headphones.R.id.resetSpinner) as ProgressBar).show()
        })
        builder.setNegativeButton(R.string.RES_001_05, CancelClickListener)
        val dialog = builder.create()
        dialog.show()
        fragment.confirmDialog = dialog
    }
}
