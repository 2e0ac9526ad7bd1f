/*
 * Click callback for the serial number row that passes the item to the shared updater.
 */
package app.about.infoitems.factory

import app.about.infoitems.InfoItem.Text

class SerialNumberClickHandler(val updater: SerialNumberTextUpdater) : (Text) -> Unit {
    override fun invoke(item: Text) {
        updater.update(item)
    }
}
