package firmware.dfu;

import common.callback.Listener;

/**
 * Converts bytes written during apply into overall apply progress. Each component gets a fixed 25%
 * band, in the order CSR, CYPRESS, PROXIMITY, EEPROM.
 */
public class ProgressCallback extends Listener<FirmwareApplication.Component, Integer> {
	
	public final FirmwareDriver driver;
	
	public ProgressCallback(FirmwareDriver driver) {
		this.driver = driver;
	}
	
	@Override
	public void onFeatureReady(FirmwareApplication.Component component, Integer bytesWritten) {
		
		int basePercentage = 0;
		
		// Share of the overall process per component
		int maxCopyPercentage = 25;
		
		switch (component) {
			
			case CSR:
				basePercentage = 0;
				break;
			
			case CYPRESS:
				basePercentage = maxCopyPercentage;
				break;
			
			case PROXIMITY:
				basePercentage = maxCopyPercentage * 2;
				break;
			
			case EEPROM:
				basePercentage = maxCopyPercentage * 3;
				break;
			
		}
		
		// Size of the current component in bytes
		int componentSize = this.driver.componentSizes.get(component);
		
		// Current progress for this component as a percentage out of 100
		int componentPercentage = Math.round(((float) bytesWritten / componentSize) * 100.0f);
		
		// Example: four sized components with EEPROM half done give 50 / 4 + 75 = 87, using
		// integer division.
		int overallPercentage = (componentPercentage / this.driver.componentSizes.size()) + basePercentage;
		
		this.driver.reportProgress(component.label, overallPercentage);
		
	}
	
}
