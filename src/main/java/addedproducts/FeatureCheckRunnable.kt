package addedproducts

import app.feature.ConnectionFeature

/**
 * Disconnects and publishes the product identifier as a feature event when the supported connection
 * feature reports the product as connected, or when no device or supported connection feature is available.
 */
class FeatureCheckRunnable(private val viewModel: AddedProductViewModel) : Runnable {
    override fun run() {
        // Stays true when there is no device, no connection feature, or the feature is not ready
        // yet.
        var offline = true
        viewModel.device?.run {
            getComponent(ConnectionFeature::class.java)?.run {
                if (isFeatureReady(ConnectionFeature::class.java)) {
                    offline = false
                    // A ready feature that reports not connected leads to neither a disconnect nor
                    // an event.
                    if (isConnected) {
                        viewModel.disconnect()
                        viewModel.featureEvents.value = viewModel.addedProduct.identifier
                    }
                }
            }
        }
        if (offline) {
            viewModel.disconnect()
            viewModel.featureEvents.value = viewModel.addedProduct.identifier
        }
    }
}
