/*
 * Bundles the messaging client, the product store and the preferences with a coroutine scope on
 * the given context, for a topic migration to read.
 */
package app.cloudmessaging

import addedproducts.AddedProductStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class CloudMessagingTopicMigration(
        val cloudMessaging: CloudMessaging,
        val productDao: AddedProductStore,
        val pref: CloudMessagingPreferences,
        ioContext: CoroutineContext
) {

    private val job = Job()

    /**
     * Adding job overrides any Job inside ioContext, so coroutines launched here are children of
     * this job only.
     */
    val scope = CoroutineScope(job + ioContext)
}
