/*
 * Turns a per-file transfer percentage into overall transfer progress. Files are sent in priority
 * order: Cypress, Proximity, EEPROM, then CSR. Each file's base is therefore the sum of the
 * shares, from componentPercents, of the files sent before it. The current file then adds its own
 * share, scaled by how far through the file the transfer is.
 */
package firmware.dfu;

import common.callback.ResultCallback;

public class PercentCallback extends ResultCallback<Integer> {

	public final FirmwareDriver driver;

	public final FirmwareApplication.Component component;

	public PercentCallback(FirmwareDriver driver, FirmwareApplication.Component component) {

		this.driver = driver;

		this.component = component;
	}

	@Override
	public void onResult(Integer currentFilePercentage) {

		FirmwareApplication.Component csr = FirmwareApplication.Component.CSR,
				eeprom = FirmwareApplication.Component.EEPROM,
				proximity = FirmwareApplication.Component.PROXIMITY,
				cypress = FirmwareApplication.Component.CYPRESS;

		int basePercent;

		int filePercent;

		// Determine the baseline percentage for the current file
		switch (this.component) {

			case EEPROM:
				// Components with no recognised file have no entry in the map, so getOrDefault
				// counts them as 0.
				filePercent = this.driver.componentPercents.getOrDefault(eeprom, 0);
				basePercent = this.driver.componentPercents.getOrDefault(proximity, 0) + this.driver.componentPercents.getOrDefault(cypress, 0);
				break;

			case CSR:
				filePercent = this.driver.componentPercents.getOrDefault(csr, 0);
				basePercent = this.driver.componentPercents.getOrDefault(eeprom, 0) + this.driver.componentPercents.getOrDefault(proximity, 0) + this.driver.componentPercents.getOrDefault(cypress, 0);
				break;

			case PROXIMITY:
				filePercent = this.driver.componentPercents.getOrDefault(proximity, 0);
				basePercent = this.driver.componentPercents.getOrDefault(cypress, 0);
				break;

			case CYPRESS:
				filePercent = this.driver.componentPercents.getOrDefault(cypress, 0);
				basePercent = 0;
				break;

			default:
				this.driver.log.error("PXFirmwareDriver: No component found during calculating percentages for each one");
				filePercent = basePercent = 0;
				break;
		}

		// Convert the current file percentage + file position to overall percentage
		int filesLeft = this.driver.fileCount - this.driver.componentFiles.size();

		// A factor of 1 is used when the file share divided by the current percentage is not positive
		double correctedPercent = (double) filePercent / 100.0f * ((double) filePercent / currentFilePercentage <= 0.0 ? 1 : currentFilePercentage);

		// Example: shares are Cypress 40, Proximity 10, EEPROM 20 and CSR 30. With EEPROM at 50%,
		// the base is 40+10=50 and the file adds 20/100*50=10, giving 60. The double is truncated
		// before the base is added.
		int overallPercent = (int) correctedPercent + basePercent;

		// Progress is raised only when it differs from the driver's transferProgress value, so a
		// repeated percentage produces no extra event.
		if (overallPercent != this.driver.transferProgress) {

			this.driver.log.verbose("Current file: [%d/%d] - Current file percent: [%d] - Overall progress: [%d]", filesLeft, this.driver.fileCount, currentFilePercentage, overallPercent);

			this.driver.raiseTransferProgress(this.component.label, overallPercent);

		}

	}

}
