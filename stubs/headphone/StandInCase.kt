package stubs.headphone

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService

/**
 * The charging case of the stand-in true-wireless earbuds (see [StandInHeadphone], [RpcHeadphone]): it advertises
 * its state, serial (the relation key the earbuds report) and battery in its manufacturer data.
 */
open class StandInCase(address: String, val serial: ByteArray, var batteryLevel: Int = 90) : StandInHeadphone(address, "Case") {

    override fun manufacturerData(): ByteArray =
        ByteArray(9) + byteArrayOf(1, 2, 3) + serial.copyOf(6) + ByteArray(3) + byteArrayOf(batteryLevel.toByte(), 0, 1)

    override fun createServices(): List<BluetoothGattService> = emptyList()

    override fun onWrite(characteristic: BluetoothGattCharacteristic, value: ByteArray) {}
}
