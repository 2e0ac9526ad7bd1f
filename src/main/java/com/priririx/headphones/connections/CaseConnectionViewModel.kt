/*
 * Acts as a view model, lifecycle observer and property-change listener that reacts only to the
 * "caseConnected" property; it ignores a null event or any other name.
 */
package com.priririx.headphones.connections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class CaseConnectionViewModel : ViewModel(), PropertyChangeListener, LifecycleObserver {

    override fun propertyChange(event: PropertyChangeEvent?) {
        when (event?.propertyName) {
            "caseConnected" -> throw NullPointerException()
        }
    }

}
