package app.anc.settings

import app.feature.PassthroughApi
import common.callback.Listener

class ConfigSyncCallback(val viewModel: AncViewModel): Listener<Any?, Any?>() {

    /**
     * Current values are posted before the view model registers for changes, so it starts from the
     * device's state.
     */
    override fun onFeatureReady(implementation: Any?, feature: Any?) {
        val sdk: PassthroughApi = implementation as PassthroughApi
        viewModel.passthroughLevel.postValue(sdk.passthroughLevel)
        viewModel.passthroughEnabled.postValue(sdk.isPassthroughEnabled())
        // only the PX headphones' feature has a default level (that of the active profile)
        (sdk as? app.headset.feature.AncFeature)?.defaultPassthroughLevel?.let { viewModel.defaultPassthroughLevel.postValue(it) }
        sdk.addPropertyChangeListener(viewModel)
        sdk.addObserver(viewModel)
    }
}
