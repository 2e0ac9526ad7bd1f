/*
 * Listener that, once the prepared feature is ready, casts the implementation to FactoryResetApi
 * and triggers a factory reset.
 */
package app.providers.firmware

import app.feature.FactoryResetApi
import app.feature.Feature
import common.callback.Listener

class ResetFeatureCallback : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as FactoryResetApi).factoryReset()
    }
}
