/*
 * Builds the about-screen rows from a set of device features. The rows are a heading, the names of
 * the left, right and case components, and the serial number, each followed by a divider. A
 * missing feature gives an empty value rather than a missing row, so the list keeps the same
 * shape.
 */
package app.about.infoitems.factory

import android.content.Context
import app.about.infoitems.InfoItem
import app.about.infoitems.InfoItem.DividerItem
import app.about.infoitems.InfoItem.KeyValueItem
import app.about.infoitems.InfoItem.TextItem
import com.tortenor.headphones.v2.R
import device.feature.ComponentNames
import device.feature.DeviceInfo
import device.feature.Feature
import device.hardware.FirmwareComponentType

class AboutItemsProvider(val context: Context) : InfoItemFactory {
    override fun createItems(features: Iterable<Feature>): Iterable<InfoItem> {
        // Only the first feature of each type is used, and a null here turns every lookup below
        // into an empty string.
        val deviceInfo = features.filterIsInstance<DeviceInfo>().firstOrNull()
        val componentNames = features.filterIsInstance<ComponentNames>().firstOrNull()

        val divider = DividerItem

        return listOf(
            TextItem(context.getString(R.string.ABT_001_04)),
            KeyValueItem(context.getString(R.string.ABT_001_05), componentNames?.getName(FirmwareComponentType.LEFT).firstSegment(), null),
            divider,
            KeyValueItem(context.getString(R.string.ABT_001_06), componentNames?.getName(FirmwareComponentType.RIGHT).firstSegment(), null),
            divider,
            KeyValueItem(context.getString(R.string.ABT_001_07), componentNames?.getName(FirmwareComponentType.CASE).firstSegment(), null),
            divider,
            KeyValueItem(context.getString(R.string.ABT_001_08), deviceInfo?.serialNumber.orEmpty(), null),
            divider
        )
    }

    /*
     * Keeps the part of the name before the first dash
     */
    private fun String?.firstSegment() = this?.substringBefore("-") ?: ""
}
