/*
 * Feature-ready listener whose callback ignores both the implementation and the feature class.
 */
package app.productsettings.rename

import app.feature.Feature
import common.callback.Listener

class NoOpFeatureCallback : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {

    }
}
