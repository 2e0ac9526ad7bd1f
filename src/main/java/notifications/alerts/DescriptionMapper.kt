/*
 * Maps device metadata to its latest firmware title, which may be null.
 */
package notifications.alerts

import androidx.arch.core.util.Function
import app.factory.core.DeviceMetadata

object DescriptionMapper : Function<DeviceMetadata, String?> {
    override fun apply(metadata: DeviceMetadata): String? = metadata.run {
        metadata.latestFirmwareTitle
    }
}
