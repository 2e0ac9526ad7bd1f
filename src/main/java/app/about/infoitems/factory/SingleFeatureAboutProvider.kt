/*
 * Builds a heading plus two key/value rows from the first ConnectionSide feature, one for the left
 * component and one for the case. Each row starts with that component's label. Each row also
 * carries a callback that passes the same ConnectionSide and component type to resolveSubtitle.
 * The toggle therefore reads the feature again on every tap instead of using stored values.
 */
package app.about.infoitems.factory

import android.content.Context
import app.about.infoitems.InfoItem
import app.about.infoitems.InfoItem.DividerItem
import app.about.infoitems.InfoItem.KeyValueItem
import app.about.infoitems.InfoItem.TextItem
import com.tortenor.headphones.v2.R
import device.feature.ConnectionSide
import device.feature.Feature
import device.hardware.FirmwareComponentType

/*
 * About items for the left side and the case. Tapping an item switches its value between the
 * component's label and its name.
 */
class SingleFeatureAboutProvider(private val context: Context, val mode: Int) : InfoItemFactory {

    override fun createItems(features: Iterable<Feature>): Iterable<InfoItem> {
        // When no ConnectionSide is present, both rows start empty and each toggle assigns an
        // empty string again.
        val connectionSide = features.filterIsInstance<ConnectionSide>().firstOrNull()

        val divider = DividerItem

        val baseItems: List<InfoItem> = listOf(
            TextItem(context.getString(R.string.ABT_001_10)),
            KeyValueItem(
                context.getString(R.string.ABT_001_11),
                connectionSide?.getLabel(FirmwareComponentType.LEFT).orEmpty()
            ) { item: KeyValueItem ->
                resolveSubtitle(connectionSide, FirmwareComponentType.LEFT, item) },
            divider,
            KeyValueItem(
                context.getString(R.string.ABT_001_07),
                connectionSide?.getLabel(FirmwareComponentType.CASE).orEmpty()
            ) { item: KeyValueItem ->
                resolveSubtitle(connectionSide, FirmwareComponentType.CASE, item) },
            divider
        )

        return baseItems
    }

    companion object {
        @JvmStatic private fun resolveSubtitle(
            connectionSide: ConnectionSide?,
            type: FirmwareComponentType,
            key: KeyValueItem
        ) {
            // Label and name are read fresh on each call, so a change in the feature shows up on
            // the next tap.
            val detail1 = connectionSide?.getLabel(type).orEmpty()
            val detail2 = connectionSide?.getName(type).orEmpty()
            // If the value equals the name it switches to the label, otherwise to the name. For
            // example, with label "L" and name "Left", "L" becomes "Left" and then "L" again. If
            // label and name are equal, the value does not visibly change.
            key.value = if (key.value == detail2) detail1 else detail2
        }
    }
}
