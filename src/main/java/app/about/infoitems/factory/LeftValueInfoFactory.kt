/*
 * Builds one key/value row, showing the left component's host version from the first
 * ConnectionSide feature, and a divider. The row gets a LeftValueResolver, and startIndex sets the
 * tap count at which that resolver starts swapping the value.
 */
package app.about.infoitems.factory

import android.content.Context
import app.about.infoitems.InfoItem
import app.about.infoitems.InfoItem.DividerItem
import app.about.infoitems.InfoItem.KeyValue
import app.feature.ConnectionSide
import app.feature.Feature
import app.firmware.FirmwareComponentType
import com.tortenor.headphones.v2.R

class LeftValueInfoFactory(val context: Context, val startIndex: Int) : InfoItemFactory {
    override fun createItems(features: Iterable<Feature>): Iterable<InfoItem> {
        // With no ConnectionSide the value is empty, and the resolver is still attached with a
        // null feature.
        val side = features.filterIsInstance<ConnectionSide>().firstOrNull()
        return listOf(
                KeyValue(
                        key = context.getString(R.string.ABT_001_10),
                        value = side?.getHostVersion(FirmwareComponentType.LEFT) ?: "",
                        onMultiTouchListener = LeftValueResolver(this@LeftValueInfoFactory, side)
                ),
                DividerItem
        )
    }
}
