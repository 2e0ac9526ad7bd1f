/*
 * Why a connection ended; IsTimeOutFunction checks for TimeOut.
 */
package app.dashboard

enum class DisconnectReason { TimeOut, Disconnect }
