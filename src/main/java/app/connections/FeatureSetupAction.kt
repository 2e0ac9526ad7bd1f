package app.connections

import app.feature.ConnectionManagementApi
import app.feature.Feature
import common.callback.Listener

/**
 * Deletes the paired source [id] from the headphones.
 */
class FeatureSetupAction(private val id: Int) : Listener<Feature, Class<*>>() {
    /**
     * Throws ClassCastException if the ready implementation is not a ConnectionManagementApi.
     */
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as ConnectionManagementApi).removeConnection(id)
    }
}
