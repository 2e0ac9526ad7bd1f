/*
 * Stamps an analytics event as a successful sign-out authentication event, using a reusable
 * function object.
 */
package app.account.profile

import com.priririx.sdk.model.analytics.Action
import com.priririx.sdk.model.analytics.Event
import com.priririx.sdk.model.analytics.EventType

object SignOutEventSetter : (Event) -> Unit {
    //------------------------------------------------------------------------------
    // Populate an event with the sign out fields
    override fun invoke(event: Event) {
        // Fields are set in place on the given event, and its other fields are left unchanged.
        with(event) {
            type = EventType.authevent
            action = Action.signout
            result = "success"
        }
    }
    //------------------------------------------------------------------------------
}
