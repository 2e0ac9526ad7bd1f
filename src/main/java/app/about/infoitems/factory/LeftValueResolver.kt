/*
 * Touch callback for the left row that reads both versions again from the feature each time it
 * acts.
 */
package app.about.infoitems.factory

import app.about.infoitems.InfoItem.KeyValue
import app.feature.ConnectionSide
import app.firmware.FirmwareComponentType

class LeftValueResolver(val factory: LeftValueInfoFactory, val feature: ConnectionSide?) : (KeyValue, Int) -> Unit {
    // Once the touch count reaches startIndex, toggles the value between the two left-side names
    override fun invoke(item: KeyValue, count: Int) {
        // Example with startIndex 5, build "B" and host "H": counts below 5 change nothing; at 5
        // the value "H" becomes "B", and the next qualifying call turns it back to "H".
        if (count >= factory.startIndex) {
            val default = feature?.getBuildVersion(FirmwareComponentType.LEFT) ?: ""
            val leftName = feature?.getHostVersion(FirmwareComponentType.LEFT) ?: ""
            item.value = when (item.value) {
                default -> leftName
                else -> default
            }
        }
    }
}
