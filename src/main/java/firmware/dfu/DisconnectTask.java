/*
 * Disconnects the firmware application's connection when run. The handler is kept so that the
 * resulting DisconnectCallback can schedule the reconnect on it.
 */
package firmware.dfu;

import android.os.Handler;

public class DisconnectTask implements Runnable {
	
	public final Handler handler;
	
	public final ReadyCallback callbackOwner;
	
	public DisconnectTask(ReadyCallback callbackOwner, Handler handler) {
		
		this.callbackOwner = callbackOwner;
		
		this.handler = handler;
		
	}
	
	@Override
	public void run() {
		
		this.callbackOwner.app.log.info("PXInternalFirmwareApplication: Initiating disconnect in order to obtain new MTU value");
		
		this.callbackOwner.app.connection.disconnect(new DisconnectCallback(this));
		
	}
	
}
