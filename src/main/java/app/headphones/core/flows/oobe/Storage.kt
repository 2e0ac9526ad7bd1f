package app.headphones.core.flows.oobe

import app.core.data.storage.oobe.OobeStep

/** Where the onboarding keeps which of its steps are done. */
interface Storage {
    fun isCompleted(step: OobeStep): Boolean

    /**
     * Takes false as well as true, so a step can be marked not done again.
     */
    fun setCompleted(step: OobeStep, completed: Boolean)
}
