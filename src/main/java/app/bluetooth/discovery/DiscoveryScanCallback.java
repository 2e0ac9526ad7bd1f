/*
 * Receives BLE scan callbacks for one BleDiscoverer and applies them to its state. A failure is
 * ignored, triggers a 15-second pause and restart, or becomes the discoverer's error code. Each
 * result is resolved to an identifier and turned into a made or updated event in the discoverer's
 * map.
 */
package app.bluetooth.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.Arrays;

public class DiscoveryScanCallback extends ScanCallback
{
	public final BleDiscoverer discoverer;

	public DiscoveryScanCallback(BleDiscoverer discoverer)
	{
		super();
		this.discoverer = discoverer;
	}

	@Override
	public void onScanFailed(final int error)
	{
		final BluetoothAdapter adapter = discoverer.bluetoothManager.getAdapter();

		// Ignore failures caused by a scan that is already running
		if (error == ScanCallback.SCAN_FAILED_ALREADY_STARTED)
		{
			discoverer.discoveryLog.debug("BLEDiscoverer onScanFailed ignored {error %d} scan already started", error);
			return;
		}

		// Read before the internal-error branch cancels discovery, so the later check uses this
		// earlier value.
		final boolean isAdapterDiscovering = adapter != null && adapter.isDiscovering();

		if (error == ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
		{
			discoverer.discoveryLog.error("BLEDiscoverer onScanFailed, pausing scanning {error %d, isDiscovering: %b}", error, isAdapterDiscovering);

			discoverer.stopScanning();

			adapter.cancelDiscovery();

			// After 15 seconds, both classic discovery and the BLE scan are restarted.
			discoverer.handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					discoverer.discoveryLog.info("BLEDiscoverer restarting discovery");
					adapter.startDiscovery();
					discoverer.startScanning();
				}
			}, 15000);
		}

		// The internal-error branch also reaches this check, so it records the error too unless
		// the adapter was discovering.
		if (isAdapterDiscovering)
		{
			// Ignore any error while the adapter is still discovering
			discoverer.discoveryLog.debug("BlEDiscoverer onScanFailed ignored {error %d} discoverer is still running", error);
			return;
		}

		discoverer.setErrorState(error);
	}

	@Override
	@SuppressWarnings("Convert2Lambda")
	public void onScanResult(int callbackType, final ScanResult result)
	{
		final Discovery discovery = new Discovery(result, discoverer, System.currentTimeMillis());

		// Any result during a filtered trial scan shows the filter matches something, and
		// stopScanning then keeps the filter.
		if (!discoverer.trialDone && !discoverer.filterEnabled)
		{
			discoverer.discoveryLog.info("Got a scan result during the trial scan, keeping the ScanFilter active");
			discoverer.filterEnabled = true;
		}

		// Uses the same monitor as loseDiscovery, so lookup, insert and update do not interleave
		// with removal.
		synchronized (discoverer)
		{
			String identifier = discoverer.identifierResolver.findIdentifier(discovery);

			// IGNORE DEVICE WITH NO IDENTIFIER
			if (identifier == null)
			{
				discoverer.discoveryLog.verbose("BLEDiscoverer ignoring a device without any B&W identifier {name: %s, address: %s, scanRecordBytes: %s}", discovery.getName(), discovery.getAddress(), Arrays.toString(discovery.getRawBytes()));
			}

			// UPDATE EXISTING DEVICE
			else if (discoverer.discoveries.containsKey(identifier))
			{
				Discovery original = discoverer.discoveries.get(identifier);
				if (original == null)
				{
					discoverer.discoveryLog.error("BLEDiscoverer unable to access existing discovery object using key {%s}", identifier);
				}
				else
				{
					original.lastSeen = System.currentTimeMillis();

					byte[] newBytes = discovery.getRawBytes();
					// Unchanged bytes only refresh lastSeen. The record, rssi and update event
					// follow only a byte change or a known identifier. Example: two identical
					// adverts give one made event and no update.
					if (discoverer.knownIdentifiers.contains(identifier) || !Arrays.equals(original.getRawBytes(), newBytes))
					{
						original.scanRecord = discovery.scanRecord;
						original.rssi = discovery.rssi;
						discoverer.raiseUpdated(original);
					}
				}
			}

			// ADD NEW DEVICE
			else
			{
				discoverer.discoveries.put(identifier, discovery);
				discoverer.raiseMade(discovery);
			}
		}
	}
}
