package app.headset.feature;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import device.uuid.GattUuids;
import common.callback.ResultCallback;

/**
 * Callback for writes of the ANC profile characteristic. On status 250 it
 * reports a failed write of that characteristic to the feature.
 */
public class AncRetryCallback extends ResultCallback {
    public AncRetryCallback(AncFeature feature) {
        this.feature = feature;
    }

    @Override()
    public void onResult(Object user) {
        int btStatus = (Integer) user;

        // Status 250 makes the feature reset activeProfile and the default passthrough level from
        // the value that ANC_PROFILE holds. All other statuses are ignored.
        if (btStatus == 250) {

            BluetoothGattCharacteristic listeningModeCharacteristic =
                    feature.connection.getCharacteristic(GattUuids.ANC_PROFILE);
            feature.notifyCharacteristicWrite(
                    null,
                    listeningModeCharacteristic,
                    BluetoothGatt.GATT_FAILURE
            );
        }
    }

    public final AncFeature feature;
}
