package com.priririx.headphones.connections

import androidx.lifecycle.ViewModel
import i0.r.k
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class CaseConnectionViewModel : ViewModel(), PropertyChangeListener, k {

    override fun propertyChange(event: PropertyChangeEvent?) {
        when (event?.propertyName) {
            "caseConnected" -> throw NullPointerException()
        }
    }

}
