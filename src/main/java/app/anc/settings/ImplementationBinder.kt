/*
 * When the device feature becomes available, seeds the view model's ANC enabled flag, supported
 * levels and active profile, then registers the view model as a listener and observer for later
 * changes.
 */
package app.anc.settings

import app.feature.AncFeature
import app.feature.Feature
import common.callback.Listener

class ImplementationBinder(private val viewModel: AncViewModel) : Listener<Any?, Any?>() {
    override fun onFeatureReady(implementation: Any?, feature: Any?) {
        // These casts throw ClassCastException if the implementation is not an AncFeature.
        val anc = implementation as Feature
        val classImplemented = feature as Class<*>

        val ancFeature = anc as AncFeature
        viewModel.ancEnabled.postValue(ancFeature.isAncEnabled)
        viewModel.ancProfiles.postValue(ancFeature.supportedLevels)
        viewModel.activeProfile.postValue(ancFeature.profile)
        ancFeature.addPropertyChangeListener(viewModel)
        ancFeature.addObserver(viewModel)
    }
}
