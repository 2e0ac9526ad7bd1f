package app.headphones.core.flows.requirements

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent

/** Discovery needs Bluetooth on: met when the adapter is enabled; its intent asks the user to turn it on. */
open class BluetoothRequirement {
    /**
     * A null adapter, as on a phone without Bluetooth, counts as not met. The context serves
     * subclasses.
     */
    open fun isMet(context: Context, bluetoothAdapter: BluetoothAdapter?): Boolean = bluetoothAdapter?.isEnabled == true

    open fun resolveIntent(): Intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
}
