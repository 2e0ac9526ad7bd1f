/*
 * Once run, every battery update from the monitor is copied into the view model's batteryStatuses.
 */
package addedproducts

import app.dashboard.batteries.BatteryMonitor

class ObserveDevicesRunnable(private val repository: BatteryMonitor, private val viewModel: AddedProductViewModel) : Runnable {

    override fun run() {
        viewModel.batteryStatuses.addSource(repository.batteries) { viewModel.batteryStatuses.value = it }
    }
}
