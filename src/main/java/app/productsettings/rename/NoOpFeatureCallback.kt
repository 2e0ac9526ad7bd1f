package app.productsettings.rename

import app.bluetooth.implementation.Feature

class NoOpFeatureCallback : app.util.FeatureCallback<Feature, Class<out Feature>>() {
    override fun onFeature(implementation: Feature, feature: Class<out Feature>) {

    }
}
