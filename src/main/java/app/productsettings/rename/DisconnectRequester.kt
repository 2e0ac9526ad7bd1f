/*
 * Once the connection feature is ready, asks it to disconnect and reports the outcome to a new
 * DisconnectErrorLogger.
 */
package app.productsettings.rename

import app.feature.ConnectionFeature
import app.feature.Feature
import common.callback.Listener

class DisconnectRequester : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as ConnectionFeature).disconnect(DisconnectErrorLogger())
    }
}
