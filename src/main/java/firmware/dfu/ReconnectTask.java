/*
 * Runs after the 3 second delay queued by DisconnectCallback. It prepares the firmware application
 * feature again and, once the feature is ready, reports through the ready callback.
 */
package firmware.dfu;

import common.callback.Listener;

public class ReconnectTask implements Runnable {
	
	public final DisconnectCallback disconnectCallback;
	
	public ReconnectTask(DisconnectCallback disconnectCallback) {
		this.disconnectCallback = disconnectCallback;
	}
	
	@Override
	public void run() {
		
		this.disconnectCallback.task.callbackOwner.app.log.info("PXInternalFirmwareApplication: Preparing the PXFirmwareApplication");
		
		this.disconnectCallback.task.callbackOwner.app.prepareFeature(FirmwareApplication.class, new Listener<FirmwareApplication, Class<FirmwareApplication>>() {
			@Override
			public void onFeatureReady(FirmwareApplication object, Class<FirmwareApplication> args) {

				ReconnectTask.this.disconnectCallback.task.callbackOwner.app.log.info("PXInternalFirmwareApplication: PXFirmwareApplication prepared, executing callback");
				
				// Passing null reports success, with no error, to whatever waits on the ready
				// callback.
				disconnectCallback.task.callbackOwner.callback.onResult(null);
				
			}
		});
		
	}
	
}
