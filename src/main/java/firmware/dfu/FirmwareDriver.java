package firmware.dfu;

import app.util.AppUtils;
import app.device.Device;
import app.device.DeviceManager;
import app.bluetooth.discovery.BleDiscoverer;
import app.bluetooth.discovery.Discoverer;
import app.device.driver.BaseDriver;
import bluetooth.implementation.ImplementationFactory;
import app.feature.VersionApi;
import device.pairing.PxImplementationFactory;
import device.uuid.GattUuids;
import common.callback.ResultCallback;
import common.error.BleError;
import common.logging.Logger;
import common.logging.LoggerFactory;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Drives a firmware update in two phases. startUpdate transfers each component file in priority
 * order. apply then starts the update on the device and tracks progress until the new host version
 * has been checked.
 */
public class FirmwareDriver extends BaseDriver {

	public final Logger log = LoggerFactory.getLogger(FirmwareDriver.class);

	public final ImplementationFactory factory;

	/**
	 * isTransferring is cleared on every path that raises transfer completion. This lets
	 * onDeviceLost and onDiscovererStateChanged tell whether a transfer is still running.
	 */
	public boolean isApplying;

	public boolean isTransferring;

	/**
	 * Storage of section percentages for the transfer
	 *
	 * Key: Component enum
	 * Value: The share out of 100 that the component takes
	 */
	public Map<FirmwareApplication.Component, Integer> componentPercents;

	/**
	 * Map of each file transferred
	 *
	 * Key   : Component enum
	 * Value : Absolute path to the file
	 */
	public Map<FirmwareApplication.Component, String> componentFiles;

	/**
	 * Map of each file to the size in bytes, for keeping track of progress
	 *
	 * Key   : Component enum
	 * Value : Number of bytes
	 */
	public Map<FirmwareApplication.Component, Integer> componentSizes;

	/**
	 * Count of the recognised firmware files
	 */
	public int fileCount;

	/**
	 * Simulates apply progress while applying
	 */
	public Timer progressTimer;

	/**
	 * Compared with the host version read after apply. A null value fails the check. An equal
	 * value passes it.
	 */
	public String expectedHostVersion;

	/**
	 * Set by checkHostVersion. Once set, a successful raiseApplicationComplete raises directly
	 * instead of reading the version again.
	 */
	public boolean hasCheckedVersion;

	/**
	 * Ensures deviceUpdated sets up notifications only on the first update seen during apply.
	 */
	public boolean hasSeenUpdatedDevice;

	public FirmwareDriver(Device device, ImplementationFactory factory) {
		super(device);
		this.factory = factory;
	}

	public boolean isApplyInProgress() {
		return isApplying;
	}

	@Override
	public boolean isTransferring() {
		return isTransferring;
	}

	/**
	 * Starts the apply phase. Discovery keeps running until completion is actually raised.
	 */
	public void apply() {

		raiseApplicationStarted();

		isApplying = true;

		DeviceManager manager = getDevice().manager;
		manager.startDiscovery();

		progressTimer = new Timer("ProgressTimer");
		// The first tick comes after 3000 ms, then one every 3000 ms. Each tick adds 1% of
		// simulated progress, up to 99.
		progressTimer.scheduleAtFixedRate(new ProgressTimerTask(this), 3000, 3000);

		FirmwareApplication application = device.getComponent(FirmwareApplication.class);

		if (application == null) {

			this.log.error("PXFirmwareDriver: PXFirmwareApplication is null while applying transferred firmware a file");

			BleError error = new BleError("FirmwareDriver", 0, null);

			this.isTransferring = false;

			raiseApplicationComplete(error);

		} else {

			application.setComponentCallbacks(new ProgressCallback(this), new CompletionCallback(this));

			application.startApply(true, new ApplyDoneCallback(this));

		}

	}

	@Override
	public void raiseTransferComplete(BleError error) {

		// Whenever the transfer completes, with or without an error, ensure we set isTransferring to false
		// This ensures that should a device lost event occur we wont attempt to raise an inappropriate error
		this.isTransferring = false;

		super.raiseTransferComplete(error);

	}

	/**
	 * May run more than once per apply. A success before the version is checked only starts a
	 * version read. That read calls back through checkHostVersion, which sets hasCheckedVersion
	 * and raises the final result.
	 */
	@Override
	public void raiseApplicationComplete(BleError error) {

		log.debug("PXFirmwareDriver: raiseApplicationComplete called { error: %s, hasCheckedUpdatedVersion: %b }", error, this.hasCheckedVersion);

		boolean raise = false;

		if (this.progressTimer != null) {
			this.progressTimer.cancel();
		}

		// Releases the retain set in deviceUpdated.
		this.device.setRetain(null, false);

		FirmwareUpdateApplication app = (FirmwareUpdateApplication) device.getComponent(FirmwareApplication.class);

		if (app == null) {

			this.log.warn("PXFirmwareDriver: PXFirmwareApplication is null while closing the handler that handles the progress timeout");

		} else {

			app.log.info("PXInternalFirmwareApplication: Closing the timeout handler");

			if (app.endTimer != null) {
				app.endTimer.cancel(true);
			}

		}

		DeviceManager manager = this.getDevice().manager;
		// Stops device-lost and discovery callbacks from reaching this driver.
		manager.listeners.remove(this);

		this.isApplying = false;

		if (error == null) {

			if (this.hasCheckedVersion) {

				this.setAllowedOnlyPaired(false);

				raise = true;

			} else if (app == null) {

				// Without the firmware application, the host version is read through VersionApi
				// instead.
				VersionApi feature = device.getComponent(VersionApi.class);

				if (feature == null) {

					this.log.error("PXFirmwareDriver: Unable to access firmware feature to verify new version raising completion with error {Device: %s}", device);

					raise = true;

					error = new BleError("FirmwareDriver", 0, null);

				} else {

					this.log.debug("PXFirmwareDriver: Preparing firmware feature to verify version change");

					feature.prepareFeature(VersionApi.class, new common.callback.Listener<VersionApi, Class<VersionApi>>() {
						@Override
						public void onFeatureReady(VersionApi feature, Class<VersionApi> args) {
							FirmwareDriver.checkHostVersion(FirmwareDriver.this, feature.getHostVersion());
						}
					});

				}

			} else {

				// The listener is set before the read starts, so the read result always finds it.
				app.versionListener = new ResultCallback<String>() {
					@Override
					public void onResult(String version) {
						FirmwareDriver.checkHostVersion(FirmwareDriver.this, version);
					}
				};

				app.connection.readCharacteristic(GattUuids.FIRMWARE_REVISION);

			}

		} else {

			this.log.warn("PXFirmwareDriver: Error applying firmware {Error: %s}", error);

			raise = true;

		}

		// Discovery stops only when completion is raised, not while a version check is pending.
		if (raise) {

			manager.stopDiscovery();

			super.raiseApplicationComplete(error);

		}

	}

	/**
	 * Only a loss during transfer raises an error here. A loss during apply is ignored by this
	 * method.
	 */
	@Override
	public void onDeviceLost(DeviceManager manager, Device device) {

		if (!device.equals(this.device)) {
			return;
		}

		if (this.isTransferring) {

			this.log.warn("PXFirmwareDriver: received a device lost event during transfer, raising an error. { Components left: %s}", Arrays.toString(this.componentFiles.keySet().toArray()));

			BleError error = new BleError("FirmwareDriver", 100, null);

			this.isTransferring = false;

			super.raiseTransferComplete(error);

		}

	}

	/**
	 * Acts once per apply. On the first update after apply starts, it retains the device and
	 * prepares the firmware application again. It then subscribes to DFU mode and progress
	 * notifications, unless the end timer has already fired.
	 */
	@Override
	public void deviceUpdated() {

		AppUtils.logMessage(this.log, "PXFirmwareDriver deviceUpdated called");

		if (this.isApplying && !this.hasSeenUpdatedDevice) {

			this.log.info("PXFirmwareDriver: Received first device updated call during apply { isApplying: %b, mHasSeenUpdatedDevice: %b, hasImplementations: %b } ", this.isApplying, this.hasSeenUpdatedDevice, this.device.hasListeners());

			this.hasSeenUpdatedDevice = true;

			if (this.device.hasComponent(FirmwareApplication.class)) {

				FirmwareApplication app = this.device.getComponent(FirmwareApplication.class);

				if (app != null) {

					this.device.setRetain(null, true);

					this.log.info("PXFirmwareDriver: Calling prepare on the PXFirmwareApplication after deviceUpdate");

					app.prepareFeature(FirmwareApplication.class, new common.callback.Listener<FirmwareApplication, Class<FirmwareApplication>>() {
						@Override
						public void onFeatureReady(FirmwareApplication object, Class<FirmwareApplication> args) {

							FirmwareUpdateApplication app = (FirmwareUpdateApplication) object;

							if (app.endTimerRaised) {
								app.log.info("PXInternalFirmwareApplication: End timer has been raised, not setting up notifications");
								return;
							}

							app.log.info("PXInternalFirmwareApplication: Setting up notifications");

							app.connection.setNotification(GattUuids.CHAR_FW_DFU_MODE, true, new NotifyDfuModeCallback(app));

							app.connection.setNotification(GattUuids.CHAR_FW_DFU_PROGRESS, true, new NotifyDfuProgressCallback(app));

						}
					});

				}

			}

		} else {
			this.log.debug("PXFirmwareDriver ignoring device updated {isApplying: %b}", this.isApplying);
		}

	}

	/**
	 * Starts the transfer phase. Recognised files are mapped to components, and each one's share
	 * of the total size is computed. The file with the lowest priority value is sent first. Every
	 * failure clears isTransferring and raises transfer complete with an error.
	 */
	@Override
	public void startUpdate(String directory, String expectedVersion) {

		final DeviceManager manager = this.getDevice().manager;

		// Only add this as a listener if it isn't already
		if (!manager.listeners.contains(this)) {
			manager.listeners.add(this);
		}

		this.isTransferring = true;

		this.fileCount = 0;

		this.componentSizes = new HashMap<>();

		this.expectedHostVersion = expectedVersion;

		File dir = new File(directory);

		// If the passed string wasn't a directory or doesn't exist then we should raise an error
		if (!dir.isDirectory()) {

			this.log.error("Firmware directory [%1$s] is not a directory or there are no files", directory);

			BleError error = new BleError("FirmwareDriver", 0, null);

			this.isTransferring = false;

			super.raiseTransferComplete(error);

			return;
		}

		final File files[] = dir.listFiles();

		// If the directory is empty then we should raise an error
		if (files == null || files.length == 0) {

			this.log.error("Firmware directory was empty during transferring firmware");

			BleError error = new BleError("FirmwareDriver", 0, null);

			this.isTransferring = false;

			super.raiseTransferComplete(error);

			return;
		}

		// Map each component to its file path
		this.componentFiles = new HashMap<>();

		// Storage of the size of each file in bytes, for percentage calculation purposes
		Map<FirmwareApplication.Component, Long> sizes = new HashMap<>();

		for (File file : files) {

			String fileName = file.getName();

			// Names are matched case-insensitively. Any other file is ignored and not counted in
			// fileCount.
			if (fileName.equalsIgnoreCase("csr.dfu")) {

				this.componentFiles.put(FirmwareApplication.Component.CSR, file.getAbsolutePath());
				sizes.put(FirmwareApplication.Component.CSR, file.length());
				fileCount++;

			} else if (fileName.equalsIgnoreCase("Cypress_Capsense.cyacd")) {

				this.componentFiles.put(FirmwareApplication.Component.PROXIMITY, file.getAbsolutePath());

				sizes.put(FirmwareApplication.Component.PROXIMITY, file.length());

				fileCount++;

			} else if (fileName.equalsIgnoreCase("Cypress_BLE.cyacd")) {

				this.componentFiles.put(FirmwareApplication.Component.CYPRESS, file.getAbsolutePath());

				sizes.put(FirmwareApplication.Component.CYPRESS, file.length());

				fileCount++;

			} else if (fileName.equalsIgnoreCase("eeprom.bin")) {

				this.componentFiles.put(FirmwareApplication.Component.EEPROM, file.getAbsolutePath());

				sizes.put(FirmwareApplication.Component.EEPROM, file.length());

				fileCount++;
			}

			// Calculate the percentage for each component through its size
			long totalSize = 0;
			// Shares are rebuilt on every pass of the file loop, so only the pass after the last
			// file counts. If every recognised file is empty, the 0/0 share rounds to 0.
			this.componentPercents = new HashMap<>();

			// Calculate the total size
			for (long size : sizes.values()) {
				totalSize += size;
			}

			// Now that we've got the total size we can determine how much of the total each component makes
			for (Map.Entry<FirmwareApplication.Component, Long> entry : sizes.entrySet()) {
				// Example: sizes 300 and 100 give 75 and 25. Rounding means the shares need not
				// sum to 100: three equal files give 33 each.
				int percentage = Math.round((((float) entry.getValue()) / totalSize) * 100.0f);
				this.componentPercents.put(entry.getKey(), percentage);
			}

		}

		FirmwareApplication application = this.device.getComponent(FirmwareApplication.class);

		if (application == null) {

			this.log.error("PXFirmwareDriver: PXFirmwareApplication was null { device: %s, hasImplementations: %b }", this.device.identifier, this.device.hasListeners());

			BleError error = new BleError("FirmwareDriver", 0, null);

			this.isTransferring = false;

			super.raiseTransferComplete(error);

		} else {

			// The first component goes through sendFile. On success, TransferCallback transfers
			// that same component through sendComponent.
			FirmwareApplication.Component nextPuckCode = getNextComponent();

			if (nextPuckCode == null) {

				this.log.error("PXFirmwareDriver: No valid firmware file found");

				BleError error = new BleError("FirmwareDriver", 0, null);

				this.isTransferring = false;

				super.raiseTransferComplete(error);

			} else {

				String path = this.componentFiles.get(nextPuckCode);

				application.sendFile(path, nextPuckCode, new TransferCallback(this, nextPuckCode));

			}

		}

	}

	/**
	 * Get the next component code needing to be transferred
	 *
	 * @return Next component code needing to be transferred or null if none are
	 */
	public final FirmwareApplication.Component getNextComponent() {

		// The lowest priority value wins. With every file present, the order is CYPRESS (1),
		// PROXIMITY (2), EEPROM (3), then CSR (4).
		FirmwareApplication.Component lowest = null;

		// Find out which file should be sent next and the priority
		for (FirmwareApplication.Component component : this.componentFiles.keySet()) {

			if (lowest == null || (lowest.priority > component.priority)) {
				lowest = component;
			}

		}

		return lowest;
	}

	/**
	 * Send a component to transfer next
	 *
	 * @param component Component to send to the device
	 */
	public static void sendComponent(final FirmwareDriver driver, FirmwareApplication.Component component) {

		// Removing the component before the transfer leaves componentFiles holding only files not
		// yet started. An empty map means the last file is underway.
		String path = driver.componentFiles.get(component);

		driver.componentFiles.remove(component);

		driver.log.info("PXFirmwareDriver: Sending next component - [%1$s] from [%2$s]", component.label, path);

		FirmwareApplication application = driver.device.getComponent(FirmwareApplication.class);

		if (application == null) {

			driver.log.error("PXFirmwareDriver: PXFirmwareApplication is null while sending a file { device: %s, hasImplementations: %b }", driver.device.identifier, driver.device.hasListeners());

			BleError error = new BleError("FirmwareDriver", 0, null);

			driver.isTransferring = false;

			driver.raiseTransferComplete(error);

		} else {

			int size = application.transferComponent(path, component, new PercentCallback(driver, component), new TransferDoneCallback(driver));

			// componentSizes feeds apply progress in ProgressCallback. A size of 0 is left out of
			// it.
			if (size == 0) {

				driver.log.warn("PXFirmwareDriver: File %s had size of 0!", component.label);

			} else {

				driver.componentSizes.put(component, size);

			}

		}

	}

	/**
	 * Reports the apply progress, unless it is lower than the progress already reported.
	 * 100 is never reported from here.
	 *
	 * @param section  Section name that is currently being processed.
	 * @param progress Percentage of the overall process that has been completed
	 */
	public final void reportProgress(String section, int progress) {

		if (progress < this.applyProgress) {
			return;
		}

		this.log.debug("PXFirmwareDriver: Component: [%s] - Overall progress: [%d]", section, progress);

		// Ensure 100 is never reported without it being explicitly set
		if (this.applyProgress != 100) {
			super.raiseApplicationProgress(section, progress);
		}

	}

	/**
	 * Has an effect only with a PxImplementationFactory, where it sets triggeringUpdate. It is
	 * switched on while discovery runs, and off when discovery stops or a checked update
	 * completes.
	 */
	public final void setAllowedOnlyPaired(boolean allowedOnlyPaired) {

		if (this.factory instanceof PxImplementationFactory) {
			PxImplementationFactory factory = ((PxImplementationFactory) this.factory);
			factory.log.debug("PXImplementationFactory: Setting allowedOnlyPaired flag to - [%b]", allowedOnlyPaired);
			factory.triggeringUpdate = allowedOnlyPaired;
		}

	}

	/**
	 * hasCheckedVersion is set before raising. The re-entrant raiseApplicationComplete then takes
	 * the direct path instead of reading the version again.
	 */
	public static void checkHostVersion(FirmwareDriver driver, String newHostVersion) {

		driver.hasCheckedVersion = true;

		// If expected host version has no value we bypass this check
		boolean hasChanged = (driver.expectedHostVersion != null && (driver.expectedHostVersion.equals(newHostVersion) || driver.expectedHostVersion.isEmpty()));

		driver.log.debug("PXFirmwareDriver: comparing host versions {mExpectedHostVersion: %s, newHostVersion: %s, hasChanged: %b}", driver.expectedHostVersion, newHostVersion, hasChanged);

		if (hasChanged) {

			driver.raiseApplicationComplete(null);

		} else {

			BleError error = new BleError("FirmwareDriver", 0, null);

			driver.raiseApplicationComplete(error);

		}

	}

	/**
	 * A BLE discovery error ends whichever phase is running: the transfer if one is active,
	 * otherwise the apply. A status with code -1 counts as no error.
	 */
	@Override
	public void onDiscovererStateChanged(DeviceManager manager, Discoverer discoverer) {

		// Only BLE discoverers are handled
		if (!(discoverer instanceof BleDiscoverer)) {
			return;
		}

		BleError discoveryError = discoverer.getStatus();

		// No error to handle
		if (discoveryError == null || discoveryError.code == -1) {
			return;
		}

		BleError error = new BleError("FirmwareDriver", 0, null);

		if (this.isTransferring) {

			this.isTransferring = false;

			super.raiseTransferComplete(error);

		} else {

			raiseApplicationComplete(error);

		}

	}

	@Override
	public String toString() {
		return String.format("PXFirmwareDriver { isTransferring: %b, isApplying: %b, hasRaisedApplicationStarted: %b, hasRaisedApplicationComplete: %b }", this.isTransferring, this.isApplying, this.applicationStarted, this.applicationComplete);
	}

	@Override
	public void onDiscoveryStopped(DeviceManager manager) {
		this.setAllowedOnlyPaired(false);
	}

	@Override
	public void onDiscoveryStarted(DeviceManager manager) {
		this.setAllowedOnlyPaired(true);
	}


}
