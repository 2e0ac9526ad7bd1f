/*
 * Looks up localized strings by resource id, either plain, formatted or by plural quantity.
 */
package app.cache.provider

interface StringProvider {
    fun getQuantityString2(resourceId: Int, quantity: Int): String
    fun getFormattedString(resourceId: Int, vararg args: Any?): String

    fun get(resourceId: Int): String
}
