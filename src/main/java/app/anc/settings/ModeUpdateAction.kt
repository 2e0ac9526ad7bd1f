/*
 * Deferred action that, when invoked, sets the view model's active profile to the mode's
 * identifier.
 */
package app.anc.settings

import app.device.anc.AncLevel

class ModeUpdateAction(
    private val owner: AncModeFragment,
    private val mode: AncLevel
) : () -> Unit {
    override fun invoke() {
        owner.viewModel.setActiveProfile(mode.identifier)
    }
}
