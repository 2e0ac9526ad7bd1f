/*
 * Callback contract through which an Android BLE scan record is delivered.
 */
package app.bluetooth.discovery;

import android.bluetooth.le.ScanRecord;

public interface RecordListener
{
	void onScanRecord(ScanRecord record);
}
