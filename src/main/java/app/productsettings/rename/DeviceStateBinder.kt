package app.productsettings.rename

import app.bluetooth.implementation.ConnectionStateFeature
import app.bluetooth.implementation.Feature

class DeviceStateBinder(private val renameViewModel: RenameViewModel) : app.util.FeatureCallback<Feature, Class<out Feature>>() {
    override fun onFeature(implementation: Feature, feature: Class<out Feature>) {
        val deviceConnectionState = implementation as ConnectionStateFeature
        deviceConnectionState.addListener(renameViewModel)

        renameViewModel.isConnected.postValue(deviceConnectionState.isConnected())
    }
}
