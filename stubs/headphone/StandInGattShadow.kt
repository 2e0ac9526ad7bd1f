package stubs.headphone

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothGatt
import java.util.UUID

/**
 * Robolectric's shadow of BluetoothGatt, extended so that what the app writes reaches the stand-in headphone that
 * owns the characteristic (part of the stand-in, see [StandInHeadphone]).
 */
@Implements(BluetoothGatt::class)
open class StandInGattShadow : ShadowBluetoothGatt() {

    /** The characteristics whose notifications the app registered for on this connection: the only ones it gets. */
    val registered = mutableSetOf<UUID>()

    @Implementation
    override fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean {
        val set = super.setCharacteristicNotification(characteristic, enable)
        if (set && enable) registered += characteristic.uuid else if (set) registered -= characteristic.uuid
        return set
    }

    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        // the device takes the value in before the write completes: completing it starts the app's next queued write,
        // which must reach the device after this one
        val value = characteristic.value?.copyOf()
        val writable = characteristic.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
        if (writable && value != null) {
            StandInHeadphone.of(characteristic)?.written(characteristic, value)
        }
        return super.writeCharacteristic(characteristic)
    }
}
