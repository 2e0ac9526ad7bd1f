/*
 * Contract for switching push messaging on or off and managing topic subscriptions.
 */
package app.cloudmessaging

interface CloudMessaging {

    fun enable()

    fun disable()

    fun isEnabled(): Boolean

    fun subscribe(topic: String)

    fun unsubscribe(topic: String)
}
