/*
 * Reacts to a Boolean sleep flag. Sleeping with no active product (the add-product page)
 * disconnects every connected product. Sleeping with an active product shows a non-cancelable
 * confirm dialog whose positive action disconnects that product, and the dialog is stored as the
 * fragment's sleepAlert. Waking dismisses the sleepAlert if it is showing.
 */
package app.dashboard

import android.widget.TextView
import androidx.lifecycle.Observer
import app.cache.monitor.DialogFactory
import app.feature.ClipSensorApi
import com.priririx.headphones.core.R
import com.priririx.headphones.flows.dashboard.DashboardFragment

class SleepStateObserver<T>(private val fragment: DashboardFragment) : Observer<T> {
    override fun onChanged(value: T) {
        value as Boolean
        "DashboardFragment handling sleep event sleeping:$value, isShowing:${fragment.sleepAlert?.isShowing}, isViewingAddProduct:${fragment.viewModel.activeDashboardProduct.value == null}"
        // A sleep event while the alert is already showing returns early, so a second dialog is
        // not stacked on top.
        if (value && fragment.sleepAlert?.isShowing == true) {
            return
        }
        if (value && fragment.viewModel.activeDashboardProduct.value == null) {
            fragment.apply {
                viewModel.addedProductViewModels.value?.filter { it.isConnected() }?.forEach { it.disconnect() }
            }
        } else if (value) {
            // The returned dialog is kept so its message can be adjusted and so it can be
            // dismissed later on wake or on connection loss.
            val clipSensorResolver = DialogFactory.showConfirmDialog(fragment.requireContext(),
                R.layout.dialog_sleep_wake,
                positiveAction = {
                    fragment.apply {
                        disconnectActiveProduct()
                    }
                },
                cancelable = false)

            // Products with a clip sensor get a different message
            val hasClipSensor = fragment.viewModel.activeDashboardProduct.value
                    ?.device?.hasComponent(ClipSensorApi::class.java) == true

            if(hasClipSensor) {
                // Products exposing ClipSensorApi get different message text. If the layout has no
                // message view, the safe call leaves the dialog unchanged.
                clipSensorResolver.findViewById<TextView>(R.id.message)?.setText(R.string.DSH_004_03)
            }
            fragment.apply {
                sleepAlert = clipSensorResolver
            }
        } else if (fragment.sleepAlert?.isShowing == true) {
            // Product woke up, dismiss the sleep dialog and the prompt
            fragment.apply {
                sleepAlert?.dismiss()
            }
        }
    }
}
