/*
 * Implemented by nav-host fragments that NavigationObserver refreshes when the observed value
 * turns false.
 */
package app.factories

interface Refreshable {
    fun refresh()
}
