package app.headphones.core.flows.requirements

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat

/**
 * Discovery needs location on: met when [previous] (Bluetooth) is met and the location service is enabled; its
 * intent opens the location settings.
 */
class LocationRequirement(private val previous: BluetoothRequirement) : BluetoothRequirement() {
    /**
     * Bluetooth is checked first. When it is off, the && stops and the location service is never
     * queried.
     */
    override fun isMet(context: Context, bluetoothAdapter: BluetoothAdapter?): Boolean =
        previous.isMet(context, bluetoothAdapter) &&
            LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    /**
     * Only the location settings: this intent does not turn Bluetooth on, even when previous is
     * the one not met.
     */
    override fun resolveIntent(): Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
}
