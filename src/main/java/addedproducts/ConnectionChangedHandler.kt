/*
 * Reacts to a connection change of the view model's device. On connect it marks the state
 * connected, picks and starts a battery monitor, stamps the product's last-connected date and
 * saves it, then launches product updates either at once or after the connection feature is ready.
 * On disconnect it only delegates to the owner's disconnect.
 */
package addedproducts

import app.dashboard.batteries.BatteryMonitor
import app.dashboard.ConnectionState
import app.feature.BatteryLevelsFeature
import app.feature.BatteryStatus
import app.feature.ConnectionFeature
import app.util.TAG
import app.util.loge
import app.util.logv
import com.priririx.headphones.flows.dashboard.batteries.MultiBatteryViewModel
import com.priririx.headphones.flows.dashboard.batteries.SingleBatteryViewModel
import java.util.Date

class ConnectionChangedHandler(private val owner: AddedProductViewModel) : (Boolean) -> Unit {

    override fun invoke(connected: Boolean) {
        if (connected) {

            val productName = owner.productName.value

            owner.connectionState.value = ConnectionState.CONNECTED
            owner.disconnectEvent.value = owner

            owner.deviceInfoResolver.deviceInfo?.addPropertyChangeListener(owner)

            val device = owner.device
            // A device with BatteryLevelsFeature gets the multi-battery model even if it also has
            // BatteryStatus; a device with neither, or no device, leaves the monitor null.
            val batteryViewModel: BatteryMonitor? = if (device != null) {
                if (device.hasComponent(BatteryLevelsFeature::class.java)) {
                    MultiBatteryViewModel(
                        owner.addedProduct.identifier,
                        owner.deviceManager,
                        owner.sharedPref
                    )
                } else if (device.hasComponent(BatteryStatus::class.java)) {
                    SingleBatteryViewModel(
                        owner.addedProduct.identifier,
                        owner.deviceManager,
                        owner.sharedPref
                    )
                } else {
                    loge(TAG) { "No suitable battery view model available for device '${device.identifier}'" }
                    null
                }
            } else null

            owner.batteryMonitor = batteryViewModel

            // Observation is posted to the handler before monitoring starts; nothing is posted or
            // started when no monitor was chosen.
            batteryViewModel?.let {
                logv(TAG) { "Starting battery monitoring for device '${owner.device?.identifier}'...'" }
                owner.handler.post(ObserveDevicesRunnable(it, owner))
                it.startBatteryMonitor()
            }

            // The product is a data class, so a copy carries the new date and replaces the owner's
            // instance before it is written to the database.
            val updated = owner.addedProduct.copy(dateLastConnected = Date())
            owner.addedProduct = updated

            owner.updateProductInDatabase(owner.addedProduct)

            val connectionFeature = owner.device?.getComponent(ConnectionFeature::class.java)
            // Three cases: the feature is ready, so updates launch now; the device has the feature
            // but it is not ready, so ImplementationCallback launches them once it is; the device
            // lacks the feature or is null, so updates launch now.
            if (connectionFeature != null && connectionFeature.isFeatureReady(ConnectionFeature::class.java)) {
                (connectionFeature as ConnectionFeature)
                AddedProductViewModel.launchProductUpdates(owner)
            } else if (owner.device?.hasComponent(ConnectionFeature::class.java) == true) {
                // The updates are launched once the implementation of the feature arrives.
                owner.device?.getComponent(ConnectionFeature::class.java)
                    ?.apply { prepareFeature(ConnectionFeature::class.java, ImplementationCallback(owner)) }
            } else {
                AddedProductViewModel.launchProductUpdates(owner)
            }

        } else owner.disconnect()
    }
}
