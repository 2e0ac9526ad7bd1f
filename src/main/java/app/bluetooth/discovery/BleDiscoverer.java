/*
 * Runs a repeating Android BLE scan and keeps a table of seen devices, keyed by the identifier the
 * resolver returns, raising made, updated and lost events through the base class. start checks
 * permissions, registers a receiver for adapter and location-mode changes, and calls
 * startScanning. Each scan lasts ten seconds, then stopTask ends it and queues a restart 2.5
 * seconds later, while pollTask expires stale entries every three seconds. Scan results arrive
 * through DiscoveryScanCallback, which writes into the same map. Problems are held as errorCode,
 * with -1 meaning none.
 */
package app.bluetooth.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import ble.gatt.listener.ConnectionStateListener;
import app.reboot.identifier.IdentifierFinder;
import common.error.BleError;
import common.logging.Logger;
import common.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BleDiscoverer extends Discoverer implements ConnectionStateListener
{
	public final Logger discoveryLog = LoggerFactory.getLogger(BleDiscoverer.class);

	public final BluetoothAdapter bluetoothAdapter;
	public final BluetoothManager bluetoothManager;
	public final List<Class<? extends Discovery>> discoveryTypes;
	/**
	 * Written by the scan callback and removed from by loseDiscovery, both while holding the lock
	 * on this object.
	 */
	public final Map<String, Discovery> discoveries = new HashMap<>();
	public final Context context;
	public IdentifierFinder<Discovery> identifierResolver;

	public ScanCallback scanCallback;
	// Only devices advertising manufacturer data for company id 335 pass this filter
	public ScanFilter scanFilter = new ScanFilter.Builder()
		.setManufacturerData(335, new byte[0])
		.build();

	public final Handler handler;

	/**
	 * True between start and stop. It decides whether clearing an error restarts scanning or
	 * reports STOPPED.
	 */
	public boolean started;

	/**
	 * True while a scan is believed active. It guards startScanning and stopScanning so that
	 * repeated calls do nothing.
	 */
	public boolean scanning;

	/**
	 * -1 when healthy. Otherwise it holds one of the codes 100, 200, 300 or 400 set here, or a
	 * scan failure code from the callback.
	 */
	public int errorCode;
	/**
	 * An identifier in this set makes every result for it raise an update, even when the
	 * advertised bytes are unchanged.
	 */
	public final Set<String> knownIdentifiers;

	/**
	 * A trial scan uses the manufacturer filter, and any result during it sets filterEnabled,
	 * after which scans keep the filter. Without a result, scans run unfiltered and a new trial
	 * starts every fifth scan.
	 */
	public boolean trialDone;
	public boolean filterEnabled;
	/**
	 * Counts completed scans and is incremented in stopScanning. It drives the every-fifth-scan
	 * retrial.
	 */
	public int scanAttempts;

	@SuppressWarnings({"Convert2Lambda", "UnnecessaryLocalVariable"})
	public BleDiscoverer(final Context androidContext, BluetoothAdapter bluetoothAdapter, Handler handler, BluetoothManager bluetoothManager, IdentifierFinder<Discovery> identifierFinder)
	{
		super();
		this.bluetoothManager = bluetoothManager;
		this.bluetoothAdapter = bluetoothAdapter;
		identifierResolver = identifierFinder;
		discoveryTypes = new ArrayList<>();
		discoveryTypes.add(Discovery.class);
		errorCode = -1;
		knownIdentifiers = new HashSet<>();
		trialDone = false;
		filterEnabled = false;
		this.handler = handler;

		// Reposts itself every 3 seconds so stale entries are checked while scanning. stopScanning
		// and setErrorState remove it to end the loop.
		pollTask = new Runnable()
		{
			@Override
			public void run()
			{
				expireStale();
				BleDiscoverer.this.handler.postDelayed(this, 3*1000);
			}
		};

		startTask = new Runnable()
		{
			@Override
			public void run()
			{
				startScanning();
			}
		};

		// Ends a 10-second scan and queues the next start 2.5 seconds later, giving a repeating
		// scan and pause cycle.
		stopTask = new Runnable()
		{
			@Override
			public void run()
			{
				stopScanning();
				BleDiscoverer.this.handler.postDelayed(startTask, 2500);
			}
		};

		// Reacts to adapter power and location-mode broadcasts by moving into or out of an error
		// state. It is registered in start.
		stateReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				final String action = intent.getAction();

				if (action == null)
				{
					discoveryLog.error("BLEDiscoverer null action passed by BLE broadcast intent { intent: %s }", intent.describeContents());
				}
				else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
				{
					final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
					switch (state)
					{
						case BluetoothAdapter.STATE_OFF:
							discoveryLog.debug("Bluetooth turned off.");
							break;
						case BluetoothAdapter.STATE_TURNING_OFF:
							discoveryLog.debug("Bluetooth turning off..");
							// 200: bluetooth is disabled
							setErrorState(200);
							discoveryLog.verbose("BLEDiscoverer losing all discoveries");
							// Iterates over a copy because loseDiscovery removes from the map,
							// which would break iteration over the live entry set.
							Set<Map.Entry<String, Discovery>> toLose = new HashSet<>(discoveries.entrySet());
							for (Map.Entry<String, Discovery> discoveryEntry : toLose)
							{
								loseDiscovery(discoveryEntry.getKey());
							}
							break;
						case BluetoothAdapter.STATE_TURNING_ON:
							discoveryLog.debug("Bluetooth turning on...");
							break;
						case BluetoothAdapter.STATE_ON:
							discoveryLog.debug("Bluetooth turned on.");
							// Clears whatever error is held, so scanning can resume once the
							// adapter is back.
							clearErrorState(BleDiscoverer.this);
							break;
						default:
							discoveryLog.error("%s no case to handle adapter state {%s}", BleDiscoverer.this, state);
							break;
					}
				}
				else if (action.equals(LocationManager.MODE_CHANGED_ACTION))
				{
					if (isLocationEnabled())
					{
						clearErrorState(BleDiscoverer.this);
					}
					else
					{
						// Halts the current scan before recording error 400. Scanning resumes
						// through clearErrorState when location returns.
						stopScanning();
						// 400: location services are disabled
						setErrorState(400);
					}
				}
			}
		};

		this.context = androidContext.getApplicationContext();
		discoveryLog.debug("Using android.bluetooth.le APIs");
		scanCallback = new DiscoveryScanCallback(this);
	}

	/**
	 * Does nothing when no error is held. Otherwise it resets the code to -1 and either restarts
	 * scanning, which may set a new error if conditions still fail, or reports STOPPED when not
	 * started.
	 */
	public static void clearErrorState(BleDiscoverer discoverer)
	{
		if (discoverer.errorCode != -1)
		{
			discoverer.discoveryLog.debug("%s changing error state removing {error: %d }", BleDiscoverer.class.getSimpleName(), discoverer.errorCode);
			discoverer.errorCode = -1;
			if (discoverer.started)
			{
				discoverer.startScanning();
			}
			else
			{
				discoverer.changeStage(DiscoveryState.STOPPED);
			}
		}
	}

	@Override
	public BleError getStatus()
	{
		// Returns null when healthy. Otherwise the error carries the code plus the current adapter
		// and location flags, for example code 200 with bluetoothEnabled false.
		if (errorCode == -1)
		{
			return null;
		}
		else
		{
			HashMap<String, Object> details = new HashMap<>();
			details.put("bluetoothEnabled", bluetoothAdapter != null && bluetoothAdapter.isEnabled());
			details.put("locationEnabled", isLocationEnabled());

			return new BleError("BLEDiscoverer", errorCode, details);
		}
	}

	@Override
	public void notifyConnectionStateChanged(BluetoothGatt gatt, int status, int newState)
	{
		String mac = gatt.getDevice().getAddress();
		// Only a clean disconnect refreshes lastSeen, which gives the entry a new 15-second window
		// before expireStale can drop it.
		if (newState == BluetoothProfile.STATE_CONNECTED)
		{
			discoveryLog.debug("%s: notified of connection to (%s)", BleDiscoverer.class.getSimpleName(), mac);
		}
		else if (newState == BluetoothProfile.STATE_DISCONNECTED && status == BluetoothGatt.GATT_SUCCESS)
		{
			Discovery discovery = this.discoveries.get(mac);
			if (discovery == null)
			{
				discoveryLog.warn("%s: notified of disconnect from (%s) successful, discovery was null, not updating last seen time", BleDiscoverer.class.getSimpleName(), mac);
			}
			else
			{
				discoveryLog.debug("%s: notified of disconnect from (%s) successful, updating last seen time", BleDiscoverer.class.getSimpleName(), mac);
				discovery.lastSeen = System.currentTimeMillis();
			}
		}
	}

	@Override
	public List<Class<? extends Discovery>> getSupportedTypes()
	{
		return discoveryTypes;
	}

	@Override
	public void start()
	{
		String[] requiredPerms;
		// API 31 and up needs the scan and connect permissions, while older versions need fine
		// location. Every listed permission must be granted for hasPerms to stay true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
		{
			requiredPerms = new String[]{android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT};
		}
		else
		{
			requiredPerms = new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION};
		}

		boolean hasPerms = true;
		for (String perm : requiredPerms)
		{
			hasPerms &= (ContextCompat.checkSelfPermission(this.context, perm) == PackageManager.PERMISSION_GRANTED);
		}

		if (hasPerms)
		{
			// 300: required permissions are missing
			if (errorCode == 300)
			{
				// A later successful check clears only the missing-permission error. Other codes
				// are left as they are.
				errorCode = -1;
			}

			if (!started)
			{
				// Setting started first keeps a second start call from registering the receiver
				// again.
				started = true;
				IntentFilter filter = new IntentFilter();
				filter.addAction(LocationManager.MODE_CHANGED_ACTION);
				filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
				this.context.registerReceiver(stateReceiver, filter);

				startScanning();
				// startScanning may have set an error, so the immediate expiry pass runs only when
				// it succeeded.
				if (errorCode == -1)
				{
					expireStale();
				}
			}
		}
		else
		{
			// Repeated calls without permission change nothing further, because setErrorState
			// ignores an unchanged code.
			setErrorState(300);
		}
	}

	@Override
	public void stop()
	{
		if (started)
		{
			started = false;
			stopScanning();
			// All three timers are cancelled so that no pending start restarts scanning after
			// stop.
			handler.removeCallbacks(pollTask);
			handler.removeCallbacks(startTask);
			handler.removeCallbacks(stopTask);
			changeStage(DiscoveryState.STOPPED);
		}
	}

	public final BroadcastReceiver stateReceiver;

	public final Runnable startTask;
	public final Runnable stopTask;
	public final Runnable pollTask;

	/**
	 * Drops entries not seen for over 15 seconds unless their device has a GATT connection.
	 * Example: an entry last seen 16000 ms ago and not connected is removed and raised as lost,
	 * while a connected one stays however old it is.
	 */
	public final void expireStale()
	{
		List<BluetoothDevice> connected = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
		Set<Map.Entry<String, Discovery>> toCheck = new HashSet<>(discoveries.entrySet());

		for (Map.Entry<String, Discovery> discoveryEntry : toCheck)
		{
			Discovery discovery = discoveryEntry.getValue();

			long lastSeen = discovery.lastSeen;
			if (System.currentTimeMillis() - lastSeen > 15 * 1000)
			{
				boolean isConnected = discovery.device != null && connected.contains(discovery.device);
				if (isConnected)
				{
					discoveryLog.debug("BLEDiscoverer Retaining connected { discovery: %s, total: %d }", discovery, connected.size());
				}
				else
				{
					discoveryLog.verbose("BLEDiscoverer Discovery exceeded timeout, losing it. discovery: %s", discovery);
					loseDiscovery(discoveryEntry.getKey());
				}
			}
		}
	}

	/**
	 * Shares its monitor with the scan callback, so a removal cannot interleave with an insert or
	 * update. An unknown key is only logged, so losing the same device twice raises lost once.
	 */
	public final void loseDiscovery(String mac)
	{
		synchronized (this)
		{
			Discovery removedDiscovery = discoveries.get(mac);

			if (removedDiscovery == null)
			{
				discoveryLog.error("BLEDiscoverer No discovery associated with %s, discovery lost may have already been handled for this device", mac);
			}
			else
			{
				discoveries.remove(mac);
				raiseLost(removedDiscovery);
			}
		}
	}

	public final boolean isLocationEnabled()
	{
		// From API 31 the location mode is not checked and counts as enabled. Before that, a
		// missing setting counts as disabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
		{
			return true;
		}

		try
		{
			int locationMode = Settings.Secure.getInt(this.context.getContentResolver(), Settings.Secure.LOCATION_MODE);
			return locationMode != Settings.Secure.LOCATION_MODE_OFF;
		}
		catch (Settings.SettingNotFoundException ex)
		{
			discoveryLog.debug("Unable to determine location mode %s", ex);
			return false;
		}
	}

	/**
	 * Ignores a code equal to the current one, so each change is logged once. Any code other than
	 * -1 clears scanning, cancels the timers and reports ERROR. Storing -1 changes no stage.
	 */
	public final void setErrorState(int errorCode)
	{
		if (this.errorCode != errorCode)
		{
			discoveryLog.debug("%s changing error state { old: %d, new %d }", BleDiscoverer.class.getSimpleName(), this.errorCode, errorCode);

			this.errorCode = errorCode;
			if (errorCode != -1)
			{
				scanning = false;
				handler.removeCallbacks(pollTask);
				handler.removeCallbacks(startTask);
				handler.removeCallbacks(stopTask);
				changeStage(DiscoveryState.ERROR);
			}
		}
	}

	/**
	 * Checks in order: adapter present (else 100), enabled (else 200), location on (else 400). On
	 * success it starts the scan, queues stopTask for 10 seconds later and runs pollTask at once.
	 * It does nothing while scanning is already true.
	 */
	public final void startScanning()
	{
		if (!scanning)
		{
			if (bluetoothAdapter == null)
			{
				// 100: no usable bluetooth adapter or scanner
				setErrorState(100);
			}
			else if (!bluetoothAdapter.isEnabled())
			{
				setErrorState(200);
			}
			else if (!isLocationEnabled())
			{
				setErrorState(400);
			}
			else
			{
				// Set before the scanner lookup, so a failed lookup goes through setErrorState,
				// which clears it again.
				scanning = true;
				discoveryLog.debug("BLEDiscoverer Starting bluetooth scanning...");

				BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();

				if (bluetoothLeScanner == null)
				{
					discoveryLog.error("BLEDiscoverer null BluetoothLeScanner object returned from adapter when starting scan {enabled: %b, discoveryStarted: %b }", bluetoothAdapter.isEnabled(), started);
					setErrorState(100);
				}
				else
				{
					ScanSettings scanSettings = new ScanSettings.Builder()
						.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
						.setReportDelay(0)
						.build();
					try
					{
						// During a trial, or after a trial that got results, only
						// manufacturer-data advertisers are reported. After a trial without
						// results, filters becomes null and the scan reports every device.
						ArrayList<ScanFilter> filters = new ArrayList<>();
						if (trialDone)
						{
							if (filterEnabled)
							{
								filters.add(scanFilter);
							}
							else
							{
								filters = null;
							}
						}
						else
						{
							filters.add(scanFilter);
						}
						bluetoothLeScanner.startScan(filters, scanSettings, scanCallback);
					}
					catch (NullPointerException e)
					{
						discoveryLog.error("BLEDiscoverer NullPointer raised from the startScan method");
					}
					// Scheduled even when startScan threw, so the cycle keeps going.
					handler.postDelayed(stopTask, 10 * 1000);
					handler.post(pollTask);

					// Avoids repeating the STARTED notification on every cycle once that stage is
					// reached.
					if (state != DiscoveryState.STARTED && errorCode == -1)
					{
						changeStage(DiscoveryState.STARTED);
					}
				}
			}
		}
	}

	/**
	 * Also closes an open filter trial. It does nothing when not scanning.
	 */
	public final void stopScanning()
	{
		if (scanning)
		{
			scanning = false;
			scanAttempts++;
			if (!trialDone)
			{
				trialDone = true;
				if (filterEnabled) {
					discoveryLog.info("Got a scan result during the trial scan, keeping the ScanFilter active");
				} else {
					discoveryLog.warn("Did NOT get a scan result during the trial scan, not using the ScanFilter");
				}
			}

			if (! filterEnabled)
			{
				// Example with no filtered results: scan 1 is the trial, scans 2 to 5 run
				// unfiltered, and at the end of scan 5 scanAttempts is 5, so trialDone resets and
				// scan 6 is a new filtered trial.
				if (scanAttempts%5 == 0)
				{
					trialDone = false;
				}
			}

			discoveryLog.debug("Stopping bluetooth scanning...");
			// Stops the expiry loop. The next startScanning posts it again.
			handler.removeCallbacks(pollTask);
			BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
			if (bluetoothLeScanner != null)
			{
				bluetoothLeScanner.stopScan(scanCallback);
			}
			else
			{
				discoveryLog.error("%s null BluetoothLeScanner object returned from adapter when stopping scan {enabled: %b, discoveryStarted: %b }", BleDiscoverer.class.getSimpleName(), bluetoothAdapter.isEnabled(), started);
			}
		}
	}
}
