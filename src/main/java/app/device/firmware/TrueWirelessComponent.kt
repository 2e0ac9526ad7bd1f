/*
 * Names the three parts of a true wireless set: buds, dongle.
 */
package app.device.firmware

enum class TrueWirelessComponent { LEFT_BUD, RIGHT_BUD, DONGLE }
