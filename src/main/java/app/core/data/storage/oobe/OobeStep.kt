package app.core.data.storage.oobe

/** The onboarding's steps in the order they are shown; [Done] leads on to the app. */
enum class OobeStep {
    /**
     * Declaration order is the onboarding order, so reordering changes the flow.
     */
    Notifications,
    Analytics,
    Done
}
