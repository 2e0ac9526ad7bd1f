/*
 * Holds one BLE device as seen in a scan result: the device, its advertisement record, signal
 * strength and last-seen time. BleDiscoverer keeps one per identifier and overwrites its record,
 * rssi and lastSeen as results arrive. Equality uses the device alone.
 */
package app.bluetooth.discovery;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import java.util.Arrays;

public class Discovery
{
	public final BleDiscoverer discoverer;

	public final BluetoothDevice device;

	public ScanRecord scanRecord;
	public ScanResult scanResult;
	public int rssi;
	/**
	 * Milliseconds since the epoch. BleDiscoverer drops the entry once this is over 15 seconds old
	 * unless the device is GATT-connected.
	 */
	public long lastSeen;

	public Discovery(ScanResult scanResult, BleDiscoverer discoverer, long ts)
	{
		this.discoverer = discoverer;

		this.scanResult = scanResult;
		this.scanRecord = scanResult.getScanRecord();

		this.device = scanResult.getDevice();
		this.rssi = scanResult.getRssi();

		this.lastSeen = ts;
	}

	public String getAddress()
	{
		return this.device.getAddress();
	}

	public byte[] getManufacturerData()
	{
		// Manufacturer data for company id 335
		return this.scanRecord == null ? null : this.scanRecord.getManufacturerSpecificData(335);
	}

	public String getName()
	{
		return this.device.getName();
	}

	/**
	 * Returns a copy, so callers can change the array without altering the stored record. It
	 * returns null when there is no record or no bytes.
	 */
	public byte[] getRawBytes()
	{
		if (this.scanRecord == null || this.scanRecord.getBytes() == null)
		{
			return null;
		}

		return Arrays.copyOf(this.scanRecord.getBytes(), this.scanRecord.getBytes().length);
	}

	/**
	 * Two discoveries of the same device are equal even when their records or rssi differ.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (! (o instanceof Discovery)) return false;
		Discovery discovery = (Discovery) o;
		return this.device.equals(discovery.device);
	}

	@Override
	public int hashCode()
	{
		return this.device.hashCode();
	}

	@Override
	public String toString()
	{
		return String.format("{ Name: %s, Mac: %s, Bond State: %s, Bytes: %s }", device.getName(),
			device.getAddress(),
			device.getBondState(),
			Arrays.toString(this.scanRecord == null ? null : this.scanRecord.getBytes()));
	}
}
