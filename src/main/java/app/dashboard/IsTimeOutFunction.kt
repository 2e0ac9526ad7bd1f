/*
 * Reports true only when the recorded disconnect reason is TimeOut.
 */
package app.dashboard

class IsTimeOutFunction(private val owner: DashboardViewModel) : () -> Boolean {

    override fun invoke() = owner.disconnectReason.value == DisconnectReason.TimeOut
}
