package app.addproduct.apppairing

import app.feature.ConnectionFeature
import app.feature.Feature
import common.callback.Listener

/**
 * Disconnects a [ConnectionFeature] implementation, passing a [DisconnectFailureLogger] as callback.
 */
internal class DisconnectBinder : Listener<Feature, Class<*>>() {

    //region Overrides
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as ConnectionFeature).disconnect(DisconnectFailureLogger())
    }

    //endregion
}
