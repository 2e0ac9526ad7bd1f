/*
 * Checks whether a device identifier matches any device the Bluetooth adapter currently reports as
 * bonded, comparing by address.
 */
package app.bluetooth.bonded;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.device.DeviceIdentifier;
import common.logging.Logger;
import common.logging.LoggerFactory;

public class BondedDeviceFilter
{
	public final Logger logger = LoggerFactory.getLogger(BondedDeviceFilter.class);

	public final BluetoothAdapter adapter;

	public BondedDeviceFilter(BluetoothAdapter adapter)
	{
		this.adapter = adapter;
	}

	public boolean isBonded(DeviceIdentifier identifier)
	{
		for (BluetoothDevice device : this.adapter.getBondedDevices())
		{
			// A match needs any value in the identifier's properties map to equal the bonded
			// device's address. Keys are ignored, and an empty bonded set gives false.
			if (identifier.properties.containsValue(device.getAddress()))
			{
				return true;
			}
		}
		return false;
	}
}
