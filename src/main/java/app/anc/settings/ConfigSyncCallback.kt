package app.anc.settings

import app.device.feature.PassthroughApi
import app.listener.Listener

class ConfigSyncCallback(val viewModel: AncViewModel): Listener() {

    override fun onImplementation(implementation: Any, feature: Any) {
        val sdk: PassthroughApi = implementation as PassthroughApi
        viewModel.passthroughLevel.j(sdk.passthroughLevel())
        viewModel.passthroughEnabled.j(sdk.isPassthroughEnabled())
        viewModel.defaultPassthroughLevel.j(sdk.defaultPassthroughLevel())
        sdk.addListener(viewModel)
        sdk.addObserver(viewModel)
    }
}
