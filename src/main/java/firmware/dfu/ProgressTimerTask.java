/*
 * Fires on the driver's timer every 3 seconds and, on the main looper, raises apply progress by
 * one. Once the next value would pass 99, it cancels both this task and the whole timer.
 */
package firmware.dfu;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
	
	public final FirmwareDriver driver;
	
	public ProgressTimerTask(FirmwareDriver driver) {
		
		this.driver = driver;
	}
	
	@Override
	public void run() {
		
		Handler mainHandler = new Handler(Looper.getMainLooper());
		
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				
				int nextProgress = driver.applyProgress + 1;
				
				if (nextProgress <= 99) {
					
					driver.reportProgress("Simulated progress", nextProgress);
					
				} else {
					
					driver.log.debug("PXFirmwareDriver: Closing the progress timer");
					
					cancel();
					
					driver.progressTimer.cancel();
				}
			}
		});
		
	}
	
}
