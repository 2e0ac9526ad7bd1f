/*
 * Which battery a status refers to: left, right or the case.
 */
package app.headset.device.status

enum class BatteryType { LEFT, RIGHT, CASE }
