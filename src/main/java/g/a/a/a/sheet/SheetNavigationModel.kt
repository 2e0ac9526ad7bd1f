/*
 * Holds a drawable resource id for a sheet navigation item.
 */
package g.a.a.a.sheet

import androidx.annotation.DrawableRes

 data class SheetNavigationModel(@DrawableRes val image: Int)
