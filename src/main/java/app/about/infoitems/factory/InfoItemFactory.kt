package app.about.infoitems.factory

import app.about.infoitems.InfoItem
import app.device.info.Feature

interface InfoItemFactory {
    fun createItems(features: Iterable<Feature>): Iterable<InfoItem>
}
