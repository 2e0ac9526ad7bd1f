/*
 * Builds a heading row, a clickable serial number row and a divider from the first
 * StringPropertyApi value. The row starts with the part before the first dash, and each click
 * toggles it through SerialNumberTextUpdater.
 */
package app.about.infoitems.factory

import android.content.Context
import app.about.infoitems.InfoItem
import app.about.infoitems.InfoItem.DividerItem
import app.about.infoitems.InfoItem.Text
import app.feature.Feature
import app.feature.StringPropertyApi
import com.tortenor.headphones.v2.R

class SerialNumberInfoFactory(val context: Context) : InfoItemFactory {
    override fun createItems(features: Iterable<Feature>): Iterable<InfoItem> {
        val productInfo = features.filterIsInstance(StringPropertyApi::class.java).firstOrNull()

        // For "AB-12-XY" the default is "AB" and the serial number is "XY"; a value with no dash
        // makes both the whole string.
        val default = productInfo?.value?.substringBefore(delimiter = "-") ?: ""
        val serialNumber = productInfo?.value?.substringAfterLast(delimiter = "-") ?: ""

        // The handler shares this single updater, which holds both parts for the row's toggling.
        val updater = SerialNumberTextUpdater(default, serialNumber)

        return listOf(
                Text(text = context.getString(R.string.ABT_001_01)),
                Text(default, SerialNumberClickHandler(updater)),
                DividerItem
        )
    }
}
