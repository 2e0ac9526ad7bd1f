/*
 * Runs after the disconnect started by DisconnectTask. A disconnect error is only logged, and in
 * both cases a ReconnectTask is queued on the same handler after 3000 ms.
 */
package firmware.dfu;

import common.callback.ResultCallback;
import common.error.BleError;

public class DisconnectCallback extends ResultCallback<BleError> {
	
	public final DisconnectTask task;
	
	public DisconnectCallback(DisconnectTask task) {
		this.task = task;
	}
	
	@Override
	public void onResult(BleError error) {
		
		if (error != null) {
			task.callbackOwner.app.log.warn("PXInternalFirmwareApplication: Error trying to disconnect the device - %1$s", error);
		}
		
		task.callbackOwner.app.log.debug("PXInternalFirmwareApplication: Starting reconnection wait");
		
		// Wait 3 seconds before reconnecting to the device
		this.task.handler.postDelayed(new ReconnectTask(this), 3000);
		
	}
	
}
