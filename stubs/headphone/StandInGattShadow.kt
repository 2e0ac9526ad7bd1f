package stubs.headphone

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothGatt

/**
 * Robolectric's shadow of BluetoothGatt, extended so that what the app writes reaches the stand-in headphone that
 * owns the characteristic (part of the stand-in, see [StandInHeadphone]).
 */
@Implements(BluetoothGatt::class)
open class StandInGattShadow : ShadowBluetoothGatt() {

    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        val value = characteristic.value?.copyOf()
        val written = super.writeCharacteristic(characteristic)
        if (written && value != null) {
            StandInHeadphone.of(characteristic)?.written(characteristic, value)
        }
        return written
    }
}
