package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A live value for one-off events: a value that is set reaches each observer once, not again after a
 * configuration change (an observer added later gets only a value that no observer has had yet).
 */
open class ObservableEvent<T> : MutableLiveData<T>() {
    private var raised = 0
    private var handedOut = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each observer starts from the shared handedOut count, so it receives only events raised
        // after the last one delivered.
        var seen = handedOut
        super.observe(owner) { value ->
            if (seen < raised) {
                seen = raised
                // Raising handedOut makes observers added later skip this event.
                handedOut = raised
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        // The event is counted here, so an emit is counted only when postValue reaches the main
        // thread.
        raised++
        super.setValue(value)
    }

    /** Raises the event without a value. */
    fun call() {
        value = null
    }

    /** Raises the event with [value] from any thread. */
    fun emit(value: T) {
        postValue(value)
    }
}
