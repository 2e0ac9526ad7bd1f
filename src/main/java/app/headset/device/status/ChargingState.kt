/*
 * The charging status of a battery: known to be not charging, or unknown.
 */
package app.headset.device.status

enum class ChargingState { NOT_CHARGING, UNKNOWN }
