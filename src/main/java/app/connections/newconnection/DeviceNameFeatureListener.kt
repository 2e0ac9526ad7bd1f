package app.connections.newconnection

import app.device.features.DeviceInfo
import app.device.features.Feature
import app.events.Listener

internal class DeviceNameFeatureListener(private val viewModel: NewConnectionViewModel) : Listener() {
    override fun <F : Feature<F>> onFeatureAdded(implementation: F, feature: Class<F>) {
        (implementation as DeviceInfo).let {
            viewModel.productName.value = it.name
            it.addListener(viewModel)
        }
    }
}
