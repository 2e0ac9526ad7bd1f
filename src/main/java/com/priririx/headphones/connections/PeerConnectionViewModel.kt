/*
 * Acts as a view model, lifecycle observer and property-change listener that reacts only to the
 * "peerConnected" property; it ignores a null event or any other name.
 */
package com.priririx.headphones.connections

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class PeerConnectionViewModel : ViewModel(), PropertyChangeListener, LifecycleObserver {

    override fun propertyChange(event: PropertyChangeEvent?) {
        when (event?.propertyName) {
            "peerConnected" -> throw NullPointerException()
        }
    }

}
