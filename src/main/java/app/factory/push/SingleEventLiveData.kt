/*
 * LiveData that delivers each set value at most once: setValue raises a flag, and the first
 * wrapped observer to see it clears it.
 */
package app.factory.push

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()
        // Only pass on a value once per setValue call
        super.observe(owner, Observer<T> {
            // With several observers only the first to run gets the value, and an observer added
            // later gets no replay once the value has been consumed.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
