/*
 * Builds a heading row, a text row with the model name of the first DeviceInfo feature, and a
 * divider.
 */
package app.about.infoitems.factory

import android.content.Context
import app.about.infoitems.InfoItem
import app.about.infoitems.InfoItem.DividerItem
import app.about.infoitems.InfoItem.Text
import app.feature.DeviceInfo
import app.feature.Feature
import com.tortenor.headphones.v2.R

class ModelInfoFactory(val context: Context) : InfoItemFactory {

    override fun createItems(features: Iterable<Feature>): Iterable<InfoItem> {
        val productInfo = features.filterIsInstance(DeviceInfo::class.java).firstOrNull()
        return listOf(
                Text(text = context.getString(R.string.ABT_001_02)),
                Text(productInfo?.modelName ?: ""),
                DividerItem
        )
    }
}
