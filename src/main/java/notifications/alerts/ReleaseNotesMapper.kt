/*
 * Looks up firmware release notes among the device package's children, preferring a child that
 * matches the current locale and falling back to English.
 */
package notifications.alerts

import androidx.arch.core.util.Function
import app.factory.core.DeviceMetadata
import java.util.Locale

object ReleaseNotesMapper : Function<DeviceMetadata, String?> {
    override fun apply(metadata: DeviceMetadata): String? = metadata.run {
        val fallbackIdentifier = "en"
        var localeIdentifier = Locale.getDefault().run {
            val script = script.takeIf { it.isNotEmpty() }
            var localeId = language
            // With a script, the tag is language-script, so zh with Hant gives "zh-Hant". Without
            // one, Chinese maps to Hant for Taiwan and to Hans otherwise, so zh_CN gives
            // "zh-Hans".
            script?.also {
                localeId = "$language-$it"
            } ?: run {
                // Simplified/Traditional
                if (language.startsWith(prefix = "zh", ignoreCase = true)) {
                    localeId = if (country == "TW") "zh-Hant" else "zh-Hans"
                }
            }
            localeId
        }
        // Pick the package matching the locale, falling back to English
        (devicePackage.listChildren().firstOrNull { it.identifier.startsWith(localeIdentifier, true) }
            ?: devicePackage.listChildren().find { it.identifier.startsWith(fallbackIdentifier, true) })
            ?.findMetadata("firmwareReleaseNotes")
    }
}
