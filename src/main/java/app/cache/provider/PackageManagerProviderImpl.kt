/*
 * Takes the context's PackageManager once at construction and returns that same instance on every
 * call.
 */
package app.cache.provider

import android.content.Context
import android.content.pm.PackageManager

class PackageManagerProviderImpl (context: Context) :PackageManagerProvider {
    private val packageManager: PackageManager = context.packageManager
    override fun getPackageManager(): PackageManager = packageManager
}
