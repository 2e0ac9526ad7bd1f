package app.reboot

import i0.r.t
import java.util.LinkedList
import java.util.Queue

class QueuedLiveData<T: Any>: t<T>() {
    val pending: Queue<T> = LinkedList()

    @Synchronized
    override fun j(value: T) {
        pending.offer(value)
        super.j(value)
    }

    @Synchronized
    override fun m(value: T) {
        pending.remove(value)
        pending.offer(value)
        while (pending.isNotEmpty()) {
            super.m(pending.poll())
        }
    }
}
