package app.productsettings

import androidx.fragment.app.Fragment

/**
 * Data object for items in a [ProductSettingsAdapter]
 *
 * @property title The item's title
 * @property destination The fragment class that belongs to the item
 */
data class ProductSettingsItem(
  val title: Int,
  val destination: Class<out Fragment>
)
