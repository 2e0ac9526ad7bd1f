/*
 * The three connection states the app tracks for a device.
 */
package app.device.state

enum class ConnectionState { CONNECTED, CONNECTING, DISCONNECTED }
