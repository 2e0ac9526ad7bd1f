package app.core.data.storage.oobe

import app.headphones.core.flows.oobe.Storage

/** Leads through the onboarding: the first step not yet completed comes next. */
class OobeCoordinator(val progressStore: Storage) {

    /** The steps completed while the onboarding is shown, the latest last (the back button undoes it). */
    val steps = mutableListOf<OobeStep>()

    /**
     * Enum order decides. Done is never checked, and it is the answer when every other step is
     * completed.
     */
    fun nextStep(): OobeStep =
        OobeStep.values().firstOrNull { it != OobeStep.Done && !progressStore.isCompleted(it) } ?: OobeStep.Done
}
