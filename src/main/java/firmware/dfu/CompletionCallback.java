/*
 * Receives per-component completion reports during apply and decides when the driver should
 * finish. Any error ends the apply at once. A success only counts for the completion component,
 * and only after apply progress has reached 50.
 */
package firmware.dfu;

import common.callback.Listener;
import common.error.BleError;

public class CompletionCallback extends Listener<FirmwareApplication.Component, BleError> {

	public final FirmwareDriver driver;

	public CompletionCallback(FirmwareDriver driver) {

		this.driver = driver;
	}

	@Override
	public void onFeatureReady(FirmwareApplication.Component component, BleError error) {

		this.driver.log.info("PXFirmwareDriver: Completion handler called in firmware update, for component [%s]", component);
		
		if (error != null) {
			this.driver.log.error("PXFirmwareDriver: Completion called with an error");
			this.driver.raiseApplicationComplete(error);
			return;
		}
		
		// Success for any component other than the completion flag is ignored, so only the final
		// flag can end the run.
		if (component != FirmwareApplication.Component.COMPLETION) {
			return;
		}
		
		// Completion only counts once the apply progress has reached 50%
		if (this.driver.applyProgress < 50) {
			this.driver.log.warn("PXFirmwareDriver: Apply progress is < %d, assuming this is a fake report of success and ignoring", 50);
		} else {
			this.driver.log.info("PXFirmwareDriver: Apply progress is >= %d, raising complete", 50);
			this.driver.raiseApplicationComplete(null);
		}
		
	}

}
