/*
 * Contract for building info list rows from a collection of features.
 */
package app.about.infoitems.factory

import app.about.infoitems.InfoItem
import app.feature.Feature

interface InfoItemFactory {
    fun createItems(features: Iterable<Feature>): Iterable<InfoItem>
}
