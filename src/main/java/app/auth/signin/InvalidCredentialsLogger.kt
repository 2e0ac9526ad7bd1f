/*
 * Fills an analytics Event in place, marking it as a failed sign-in auth event whose reason is
 * invalid credentials.
 */
package app.auth.signin

import com.priririx.sdk.model.analytics.Action
import com.priririx.sdk.model.analytics.Event
import com.priririx.sdk.model.analytics.EventType

object InvalidCredentialsLogger : Function1<Event, Unit> {

    override fun invoke(event: Event) {
        event.apply {
            type = EventType.authevent
            action = Action.signin
            result = "failure"
            reason = "invalid_credentials"
        }
    }
}
