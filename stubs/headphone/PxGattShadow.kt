package stubs.headphone

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's shadow of BluetoothGatt as [StandInGattShadow] extends it, extended again for the legacy PX
 * personality ([PxHeadphone], part of the stand-in): a read returns the value the device holds, writes reach the
 * device in the order the app makes them and fail where the device refuses them, and the device learns which
 * notifications the app sets up.
 */
@Implements(BluetoothGatt::class)
class PxGattShadow : StandInGattShadow() {

    @Implementation
    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        px(characteristic)?.let { characteristic.value = it.read(characteristic.uuid) }
        return super.readCharacteristic(characteristic)
    }

    // The device takes the value before the app hears that the write is done: the app starts its next write then.
    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        val headphone = px(characteristic) ?: return super.writeCharacteristic(characteristic)
        val refused = characteristic.uuid in headphone.refused
        if (!refused) {
            headphone.written(characteristic, characteristic.value.copyOf())
        }
        // The write completes inside this call, before it returns, unlike Android, which reports
        // onCharacteristicWrite later on another thread.
        gattCallback.onCharacteristicWrite(headphone.gatt, characteristic,
            if (refused) BluetoothGatt.GATT_FAILURE else BluetoothGatt.GATT_SUCCESS)
        return true
    }

    @Implementation
    override fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        val written = super.writeDescriptor(descriptor)
        if (descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            px(descriptor.characteristic)?.listening(descriptor.characteristic.uuid)
        }
        return written
    }

    private fun px(characteristic: BluetoothGattCharacteristic) = StandInHeadphone.of(characteristic) as? PxHeadphone
}
