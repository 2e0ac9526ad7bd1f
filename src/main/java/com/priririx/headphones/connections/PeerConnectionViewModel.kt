package com.priririx.headphones.connections

import com.priririx.headphones.viewmodel.BaseViewModel
import i0.r.k
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class PeerConnectionViewModel : BaseViewModel(), PropertyChangeListener, k {

    override fun propertyChange(event: PropertyChangeEvent?) {
        when (event?.propertyName) {
            "peerConnected" -> throw NullPointerException()
        }
    }

}
