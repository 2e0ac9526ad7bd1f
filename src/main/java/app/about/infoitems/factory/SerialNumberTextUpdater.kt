package app.about.infoitems.factory

import app.about.infoitems.InfoItem.Text

class SerialNumberTextUpdater(val default: String, val serialNumber: String) : (Text) -> Unit {
    override fun invoke(item: Text) = update(item)

    // Toggles the shown text between the two serial number parts
    fun update(item: Text) {
        // Any text other than default resets to default.
        item.text = when (item.text) {
            // When serialNumber is empty the text stays default, so taps change nothing.
            default -> when {
                serialNumber.isNotEmpty() -> serialNumber
                else -> default
            }
            else -> default
        }
    }
}
