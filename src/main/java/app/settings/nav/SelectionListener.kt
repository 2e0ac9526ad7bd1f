/*
 * Single-method callback through which a selected item's index is reported.
 */
package app.settings.nav

interface SelectionListener {
    fun onIndexSelected(index: Int)
}
