package app.cloudmessaging

import app.dashboard.addedproducts.AddedProductDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class CloudMessagingTopicMigration(
        val cloudMessaging: CloudMessaging,
        val productDao: AddedProductDao,
        val pref: CloudMessagingPreferences,
        ioContext: CoroutineContext
) {

    private val job = Job()

    val scope = CoroutineScope(job + ioContext)
}
