package firmware.dfu;

import common.callback.ResultCallback;
import common.error.BleError;

/**
 * Runs after each component transfer. An error or an empty componentFiles ends the transfer.
 * Otherwise the next component by priority is sent.
 */
public class TransferDoneCallback extends ResultCallback<BleError> {

	public final FirmwareDriver driver;

	public TransferDoneCallback(FirmwareDriver driver) {
		this.driver = driver;
	}

	@Override
	public void onResult(BleError error) {

		// If no error is reported we'd still like to check if there are any more files to transfer
		if (error != null || this.driver.componentFiles.isEmpty()) {

			if (error == null) {
				this.driver.log.info("PXFirmwareDriver: All files have been transferred");
			} else {
				this.driver.log.error("PXFirmwareDriver: Error transferring files");
			}

			// Both outcomes go through the driver's raiseTransferComplete, which clears
			// isTransferring.
			this.driver.raiseTransferComplete(error);

			return;
		}


		FirmwareApplication.Component next = this.driver.getNextComponent();

		FirmwareDriver.sendComponent(this.driver, next);

	}
}
