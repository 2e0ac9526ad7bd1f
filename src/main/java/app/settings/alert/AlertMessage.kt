package app.settings.alert

/**
 * Alert message text.
 *
 * @param text the primary alert message
 * @param secondaryText optional secondary message text
 */
class AlertMessage(val text: String, val secondaryText: String?) {
    /**
     * Not a constructor parameter, so every instance has a null icon.
     */
    val iconRes: Int? = null
}
