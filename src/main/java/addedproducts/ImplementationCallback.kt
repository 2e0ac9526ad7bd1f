/*
 * Launches the product updates once the connection feature implementation becomes ready; the cast
 * throws ClassCastException if the implementation is not a ConnectionFeature.
 */
package addedproducts

import app.feature.ConnectionFeature
import app.feature.Feature
import common.callback.Listener

class ImplementationCallback(val viewModel: AddedProductViewModel): Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as ConnectionFeature).let {
            AddedProductViewModel.launchProductUpdates(viewModel)
        }
    }
}
