/*
 * Implements CloudMessaging on Firebase Cloud Messaging. Enabling turns on auto-init, subscribes
 * to the "all" topic and requests the instance ID token; disabling turns auto-init off, leaves
 * "all" and deletes the instance ID. Subscribe and unsubscribe return asynchronous Tasks whose
 * results go to small completion listeners that only look at failures. The instance ID deletion is
 * a blocking call, so it runs on a private coroutine scope built from ioContext rather than on the
 * caller's thread.
 */
package app.cloudmessaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.coroutines.CoroutineContext

class FirebaseMessagingHandler(
        private val instanceId: FirebaseInstanceId,
        private val messaging: FirebaseMessaging,
        ioContext: CoroutineContext
): CloudMessaging {

    private val job = Job()

    /**
     * Combining its own Job with ioContext keeps these coroutines independent of any Job inside
     * ioContext.
     */
    private val scope = CoroutineScope(job + ioContext)

    // -- Implementation

    override fun unsubscribe(topic: String) {
        messaging.unsubscribeFromTopic(topic).addOnCompleteListener(UnsubscribeListener(topic))
    }

    override fun enable() {
        messaging.isAutoInitEnabled = true
        subscribe("all")
        instanceId.instanceId.addOnCompleteListener(InstanceIdListener)
    }

    override fun isEnabled(): Boolean {
        // The enabled state is read straight from Firebase's auto-init flag, so no separate field
        // can drift from it.
        return messaging.isAutoInitEnabled
    }

    override fun disable() {
        // disable mirrors enable in the same order: flag off, leave "all", then drop the instance
        // ID.
        messaging.isAutoInitEnabled = false
        unsubscribe("all")

        // -- Deletion can not occur on the main thread

        scope.launch {
            try {
                // deleteInstanceId blocks and can throw IOException; catching it keeps the
                // coroutine from failing.
                instanceId.deleteInstanceId()
            } catch (e: IOException) {
                val s = "deleteInstanceId failed, $e"
            }
        }
    }

    override fun subscribe(topic: String) {
        messaging.subscribeToTopic(topic).addOnCompleteListener(SubscribeListener(topic))
    }

    // -- Completion listeners

    private object InstanceIdListener : OnCompleteListener<InstanceIdResult> {

        override fun onComplete(task: Task<InstanceIdResult>) {
            // A failed lookup returns here before task.result is read.
            if (!task.isSuccessful) {
                val s = "getInstanceId failed, ${task.exception}"
                return
            }

            // Get new Instance ID token
            val token = task.result?.token

        }
    }

    /**
     * Keeps the topic only so that a failure can be reported with its name.
     */
    private class SubscribeListener(private val topic: String) : OnCompleteListener<Void> {

        override fun onComplete(task: Task<Void>) {
            if (!task.isSuccessful) {
                val s = "Subscribe to '$topic' failed, ${task.exception}"
            }
        }
    }

    private class UnsubscribeListener(private val topic: String) : OnCompleteListener<Void> {

        override fun onComplete(task: Task<Void>) {
            if (!task.isSuccessful) {
                val s = "Unsubscribe from '$topic' failed, ${task.exception}"
            }
        }
    }
}
