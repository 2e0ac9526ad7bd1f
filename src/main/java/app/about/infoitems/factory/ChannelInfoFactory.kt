package app.about.infoitems.factory

import android.content.Context
import app.about.infoitems.InfoItem
import app.about.infoitems.InfoItem.DividerItem
import app.about.infoitems.InfoItem.KeyValue
import app.about.infoitems.InfoItem.Text
import app.device.firmware.FirmwareComponentType
import app.device.info.ComponentNames
import app.device.info.Feature
import com.tortenor.headphones.v2.R

class ChannelInfoFactory(val context: Context) : InfoItemFactory {
    override fun createItems(features: Iterable<Feature>): Iterable<InfoItem> {
        val componentNames = features.filterIsInstance(ComponentNames::class.java).firstOrNull()

        return listOf(
                Text(text = context.getString(R.string.ABT_001_09)),
                KeyValue(
                        key = context.getString(R.string.ABT_001_05),
                        value = componentNames?.nameOf(FirmwareComponentType.LEFT) ?: "",
                        onMultiTouchListener = null
                ),
                DividerItem,

                KeyValue(
                        key = context.getString(R.string.ABT_001_06),
                        value = componentNames?.nameOf(FirmwareComponentType.RIGHT) ?: "",
                        onMultiTouchListener = null
                ),
                DividerItem,

                KeyValue(
                        key = context.getString(R.string.ABT_001_07),
                        value = componentNames?.nameOf(FirmwareComponentType.CASE) ?: "",
                        onMultiTouchListener = null
                ),
                DividerItem
        )
    }
}
