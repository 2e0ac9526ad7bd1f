/*
 * Builds a heading row followed by three key/value rows, for the left bud, the right bud and the
 * dongle, with a divider after each. Their values come from the first ComponentNames feature
 * found.
 */
package app.about.infoitems.factory

import android.content.Context
import app.about.infoitems.InfoItem
import app.about.infoitems.InfoItem.DividerItem
import app.about.infoitems.InfoItem.KeyValue
import app.about.infoitems.InfoItem.Text
import app.device.firmware.TrueWirelessComponent
import app.feature.ComponentNames
import app.feature.Feature
import com.tortenor.headphones.v2.R

class ChannelInfoFactory(val context: Context) : InfoItemFactory {
    override fun createItems(features: Iterable<Feature>): Iterable<InfoItem> {
        // When no feature is a ComponentNames, all three rows still appear, each with an empty
        // value.
        val componentNames = features.filterIsInstance(ComponentNames::class.java).firstOrNull()

        // None of these rows gets a touch listener, so the adapter attaches no tap handling to
        // them.
        return listOf(
                Text(text = context.getString(R.string.ABT_001_09)),
                KeyValue(
                        key = context.getString(R.string.ABT_001_05),
                        value = componentNames?.getComponentName(TrueWirelessComponent.LEFT_BUD) ?: "",
                        onMultiTouchListener = null
                ),
                DividerItem,

                KeyValue(
                        key = context.getString(R.string.ABT_001_06),
                        value = componentNames?.getComponentName(TrueWirelessComponent.RIGHT_BUD) ?: "",
                        onMultiTouchListener = null
                ),
                DividerItem,

                KeyValue(
                        key = context.getString(R.string.ABT_001_07),
                        value = componentNames?.getComponentName(TrueWirelessComponent.DONGLE) ?: "",
                        onMultiTouchListener = null
                ),
                DividerItem
        )
    }
}
