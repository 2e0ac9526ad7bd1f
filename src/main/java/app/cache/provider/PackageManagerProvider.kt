/*
 * Exposes the Android PackageManager through an interface.
 */
package app.cache.provider

import android.content.pm.PackageManager

interface PackageManagerProvider {
    fun getPackageManager(): PackageManager
}
