package addedproducts

import app.device.feature.ConnectionFeature
import app.device.feature.Feature
import app.listener.Listener

class ImplementationCallback(val viewModel: AddedProductViewModel): Listener() {
    override fun onImplementation(implementation: Feature, feature: Class<*>) {
        (implementation as ConnectionFeature).let {
            AddedProductViewModel.launchProductUpdates(viewModel)
        }
    }
}
