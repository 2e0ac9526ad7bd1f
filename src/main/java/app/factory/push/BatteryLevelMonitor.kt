/*
 * Turns battery broadcast intents into a percentage published on a LiveData; the receiver must be
 * registered by the caller for updates to flow.
 */
package app.factory.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.lifecycle.MutableLiveData

class BatteryLevelMonitor {

    val batteryLevel = MutableLiveData<Int>()

    //BroadcastReceiver for receiving change in battery level
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Missing extras default to -1 and a zero scale would divide by zero, so such intents
            // are skipped. Example: level 37 of scale 50 gives 3700 / 50 = 74, posted from the
            // receiver's thread.
            if (level >= 0 && scale > 0) {
                // Get percentage
                batteryLevel.postValue(((level * 100).toFloat() / scale).toInt())
            }
        }
    }
}
