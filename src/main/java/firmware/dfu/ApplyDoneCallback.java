package firmware.dfu;

import ble.support.lang.callback.ResultCallback;
import ble.support.lang.error.BleError;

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
