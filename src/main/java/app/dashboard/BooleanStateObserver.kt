/*
 * Passes each observed value, cast to Boolean, to the fragment's unregistered-indicator update, so
 * only Boolean sources fit.
 */
package app.dashboard

import androidx.lifecycle.Observer
import com.priririx.headphones.flows.dashboard.DashboardFragment

 class BooleanStateObserver<T>(private val fragment: DashboardFragment) : Observer<T> {

    override fun onChanged(value: T) {
        fragment.updateUnregisteredIndicator(value as Boolean)
    }
}
