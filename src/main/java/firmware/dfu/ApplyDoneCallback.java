/*
 * Forwards the result of starting the apply to the driver, so a null or non-null error ends the
 * apply run.
 */
package firmware.dfu;

import common.callback.ResultCallback;
import common.error.BleError;

public class ApplyDoneCallback extends ResultCallback<BleError> {
	
	public final FirmwareDriver driver;
	
	public ApplyDoneCallback(FirmwareDriver driver) {
		this.driver = driver;
	}
	
	@Override
	public void onResult(BleError error) {
		this.driver.raiseApplicationComplete(error);
	}
	
}
