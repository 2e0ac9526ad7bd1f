/*
 * Combines the type, level, state and charging callbacks into one listener.
 */
package app.headphones.ui.battery.listener

interface BatteryListener : EarbudTypeListener, BatteryLevelListener, BatteryStateListener, ChargingListener
