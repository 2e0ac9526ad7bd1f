/*
 * Builds a heading row, a text row with the normalized version, and a divider. The version is
 * empty unless the features include both a DeviceInfo and a VersionApi.
 */
package app.about.infoitems.factory

import android.content.Context
import app.about.infoitems.InfoItem
import app.about.infoitems.InfoItem.DividerItem
import app.about.infoitems.InfoItem.Text
import app.feature.DeviceInfo
import app.feature.Feature
import app.feature.VersionApi
import app.firmware.version.VersionNormalizer
import com.tortenor.headphones.v2.R

class FirmwareInfoFactory(val context: Context) : InfoItemFactory {
    override fun createItems(features: Iterable<Feature>): Iterable<InfoItem> {
        val deviceInfo = features.filterIsInstance(DeviceInfo::class.java).firstOrNull()
        val firmwareInfo = features.filterIsInstance(VersionApi::class.java).firstOrNull()

        // Normalization needs the model name as well as the host version, so a missing feature of
        // either kind yields an empty row.
        val latestFirmwareVersion = when (deviceInfo) {
            null -> ""
            else -> when (firmwareInfo) {
                null -> ""
                else -> VersionNormalizer.normalizeVersion(deviceInfo.modelName, firmwareInfo.hostVersion)
            }
        }

        return listOf(
                Text(text = context.getString(R.string.ABT_001_03)),
                Text(latestFirmwareVersion),
                DividerItem
        )
    }
}
