/*
 * Resolves strings from the context's resources.
 */
package app.cache.provider

import android.content.Context

class StringProviderImpl(private val context: Context) : StringProvider {
    override fun getQuantityString2(resourceId: Int, quantity: Int): String {
        // The quantity is passed twice: once to pick the plural form and once as the format
        // argument, so 3 fills %d with 3.
        return context.resources.getQuantityString(resourceId, quantity, quantity)
    }

    override fun getFormattedString(resourceId: Int, vararg args: Any?): String = context.getString(resourceId, *args)

    override fun get(resourceId: Int): String = context.getString(resourceId)
}
