package app.addproduct.apppairing

import app.device.feature.ConnectionFeature
import app.device.feature.Feature
import bluetooth.core.Listener

/**
 * Disconnects a [ConnectionFeature] implementation, passing a [DisconnectFailureLogger] as callback.
 */
internal class DisconnectBinder : Listener<Feature, Class<out Feature>>() {

    //region Overrides
    override fun onFeatureAdded(implementation: Feature, feature: Class<out Feature>) {
        (implementation as ConnectionFeature).disconnect(DisconnectFailureLogger())
    }

    //endregion
}
