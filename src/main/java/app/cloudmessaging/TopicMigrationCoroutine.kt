/*
 * A one-shot migration run as a plain function. On its first invocation it subscribes to topics
 * for each stored product whose model maps to a known DeviceImage, then writes a preference flag
 * so that later invocations do nothing.
 */
package app.cloudmessaging

import androidx.core.content.edit
import app.device.image.DeviceImage
import java.util.Locale

private const val KEY_MIGRATED_200_TO_232 = "com.tortenor.headphones.MIGRATED_200_TO_232"

class TopicMigrationCoroutine(private val migration: CloudMessagingTopicMigration): () -> Unit {

    override fun invoke() {
        val productList = migration.productDao.getAll()

        // The flag defaults to false, so a fresh install runs this block once; with no products it
        // only writes the flag.
        if (!migration.pref.preferences.getBoolean(KEY_MIGRATED_200_TO_232, false)) {
            if (productList.isNotEmpty()) {
                for (product in productList) {
                    // Subscribe to the topics of each known device model
                    val deviceModel = DeviceImage.fromModelName(product.model)
                    // Unrecognised model names give null and are skipped; for known ones the model
                    // name and protocol become topics, lowercased with Locale.ROOT so the topic
                    // does not depend on the device language.
                    deviceModel?.let { device ->
                        migration.cloudMessaging.subscribe(device.modelName.lowercase(Locale.ROOT))
                        migration.cloudMessaging.subscribe(device.protocol.lowercase(Locale.ROOT))
                    }
                }

            }

            // The flag is written whether or not any subscription succeeded; edit from androidx
            // applies asynchronously by default.
            migration.pref.preferences.edit {
                putBoolean(KEY_MIGRATED_200_TO_232, true)
            }
        }
    }
}
