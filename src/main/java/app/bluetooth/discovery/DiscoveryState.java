/*
 * Lifecycle stages a discoverer stores and reports through changeStage.
 */
package app.bluetooth.discovery;

public enum DiscoveryState
{
	STARTING,
	STARTED,
	STOPPING,
	STOPPED,
	ERROR;
	DiscoveryState() {}
}
