/*
 * Keeps every posted value in a queue, so observers get each one in order rather than only the
 * latest.
 */
package app.reboot

import androidx.lifecycle.MutableLiveData
import java.util.LinkedList
import java.util.Queue

class QueuedLiveData<T: Any>: MutableLiveData<T>() {
    val pending: Queue<T> = LinkedList()

    @Synchronized
    override fun postValue(value: T) {
        pending.offer(value)
        super.postValue(value)
    }

    @Synchronized
    override fun setValue(value: T) {
        // Removing first moves a duplicate to the tail. The loop then delivers all queued values
        // in order, with this one last.
        pending.remove(value)
        pending.offer(value)
        while (pending.isNotEmpty()) {
            super.setValue(pending.poll())
        }
    }
}
