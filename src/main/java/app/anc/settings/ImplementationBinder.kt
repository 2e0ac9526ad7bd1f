package app.anc.settings

import app.device.AncFeature
import app.device.Feature
import app.feature.Listener

class ImplementationBinder(private val viewModel: AncViewModel) : Listener() {
    override fun bindImplementation(implementation: Any, feature: Any) {
        val anc = implementation as Feature
        val classImplemented = feature as Class<*>

        val ancFeature = anc as AncFeature
        viewModel.ancEnabled.j(ancFeature.ancEnabled())
        viewModel.ancProfiles.j(ancFeature.ancProfiles())
        viewModel.activeProfile.j(ancFeature.activeProfile())
        ancFeature.addAncListener(viewModel)
        ancFeature.addProfileListener(viewModel)
    }
}
