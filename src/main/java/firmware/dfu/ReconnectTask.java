package firmware.dfu;

import ble.support.lang.callback.Listener;

public class ReconnectTask implements Runnable {
	
	public final DisconnectCallback disconnectCallback;
	
	public ReconnectTask(DisconnectCallback disconnectCallback) {
		this.disconnectCallback = disconnectCallback;
	}
	
	@Override
	public void run() {
		
		this.disconnectCallback.task.callbackOwner.application.log.info("PXInternalFirmwareApplication: Preparing the PXFirmwareApplication");
		
		this.disconnectCallback.task.callbackOwner.application.prepare(FirmwareApplication.class, new Listener() {
			@Override
			public void onEvent(Object object, Object args) {

				ReconnectTask.this.disconnectCallback.task.callbackOwner.application.log.info("PXInternalFirmwareApplication: PXFirmwareApplication prepared, executing callback");
				
				disconnectCallback.task.callbackOwner.resultCallback.onResult(null);
				
			}
		});
		
	}
	
}
