package app.core.viewmodel

import com.priririx.sdk.model.analytics.Event

/**
 * Forwards navigation analytics events to the view model for decoration.
 */
class NavigationEventHandlerB(private val viewModel: ViewModelBase) : (Event) -> Unit {
    /**
     * All changes to the event come from the view model; this class adds nothing.
     */
    override fun invoke(event: Event) {
        viewModel.decorateNavigationAnalyticsEvent(event)
    }
}
