package firmware.dfu;

import app.feature.Feature;
import common.callback.Listener;
import common.callback.ResultCallback;
import common.error.BleError;

public interface FirmwareApplication extends Feature {

	int startApply(boolean forceRestart, ResultCallback<BleError> completionCallback);

	int transferComponent(String filePath, FirmwareApplication.Component component, ResultCallback<Integer> sizeCallback, ResultCallback<BleError> completionCallback);

	void setComponentCallbacks(Listener<Component, Integer> progressCallback, Listener<Component, BleError> completionCallback);

	/**
	 * Sends a firmware file for the given component
	 *
	 * @param file     Path of the file to transfer
	 * @param optCode  Firmware component type
	 * @param listener Called with an error, or with null once the file has been sent
	 */
	void sendFile(String file, Component optCode, ResultCallback<BleError> listener);

	/** Firmware component, with its code, label and transfer priority */
	enum Component {

		/** (byte) 0 */
		COMPLETION((byte) 0, "Completion flag", 0),

		/** (byte) 1 */
		CSR((byte) 1, "CSR", 4),

		/** (byte) 2 */
		CYPRESS((byte) 2, "Cypress BLE", 1),

		/** (byte) 3 */
		PROXIMITY((byte) 3, "Cypress Proximity", 2),

		/** (byte) 4 */
		EEPROM((byte) 4, "EEPROM", 3) ;

		public final byte code;
		public final String label;
		/**
		 * A lower value is sent first by FirmwareDriver.getNextComponent. COMPLETION is never
		 * given a file, so its 0 does not affect the order.
		 */
		public final int priority;

		Component(byte code, String label, int priority) {
			this.code = code;
			this.label = label;
			this.priority = priority;
		}

		/**
		 * Unknown codes fall back to COMPLETION, so this never returns null.
		 */
		public static Component fromCode(byte code) {

			switch (code) {

				case 0:
					return COMPLETION;

				case 1:
					return CSR;

				case 2:
					return CYPRESS;

				case 3:
					return PROXIMITY;

				case 4:
					return EEPROM;

			}

			return COMPLETION;
		}

	}

}
