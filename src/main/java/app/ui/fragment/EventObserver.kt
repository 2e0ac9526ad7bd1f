package app.ui.fragment

import androidx.lifecycle.Observer
import app.core.viewmodel.OneShot

/** Hands [onEvent] the content of each one-shot event that no one has taken yet. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<OneShot<T>?> {
    override fun onChanged(value: OneShot<T>?) {
        // A null event, or one whose take gives nothing, calls nothing.
        value?.take()?.let(onEvent)
    }
}
