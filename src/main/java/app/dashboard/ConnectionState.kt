/*
 * The three states of a product connection, which IsConnectedFunction compares against.
 */
package app.dashboard

enum class ConnectionState { CONNECTED, DISCONNECTED, CONNECTING }
