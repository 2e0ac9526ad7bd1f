package app.productsettings.rename

import app.bluetooth.implementation.ConnectionFeature
import app.bluetooth.implementation.Feature

class DisconnectRequester : app.util.FeatureCallback<Feature, Class<out Feature>>() {
    override fun onFeature(implementation: Feature, feature: Class<out Feature>) {
        (implementation as ConnectionFeature).disconnect(DisconnectErrorLogger())
    }
}
