/*
 * One reconnect entry; a string resource id in name is replaced with text by ConnectionsObserver.
 */
package reconnect.ui

data class ReconnectItemViewModel(var name: Any, val connectionId: Int, var isReconnect: Boolean)
