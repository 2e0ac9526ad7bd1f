package app.core.viewmodel

import com.priririx.sdk.model.analytics.Action
import com.priririx.sdk.model.analytics.Event
import com.priririx.sdk.model.analytics.EventType

/**
 * Marks an analytics event as a failure with the given action, type and reason.
 */
class FailureEventDecorator(
    private val action: Action,
    private val type: EventType,
    private val analytics: ViewModelBase,
    screen: Action,
    private val reason: String
) : (Event) -> Unit {

    /**
     * Overwrites any existing type, action and reason; result is always the fixed string
     * "failure".
     */
    override fun invoke(event: Event) {
        event.type = type
        event.action = action
        event.result = "failure"
        event.reason = reason
    }
}
