/*
 * Handles the result of the initial sendFile call. On success it marks the transfer as started and
 * passes the component to sendComponent, which removes it from componentFiles and transfers it. An
 * error ends the transfer.
 */
package firmware.dfu;

import common.callback.ResultCallback;
import common.error.BleError;

public class TransferCallback extends ResultCallback<BleError> {

	public final FirmwareDriver driver;

	public final FirmwareApplication.Component component;

	public TransferCallback(FirmwareDriver driver, FirmwareApplication.Component component) {

		this.driver = driver;

		this.component = component;
	}

	@Override
	public void onResult(BleError error) {

		if (error == null) {

			this.driver.raiseTransferStarted();

			FirmwareDriver.sendComponent(this.driver, this.component);

		} else {

			this.driver.raiseTransferComplete(error);

		}

	}

}
