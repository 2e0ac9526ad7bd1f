/*
 * Pushes each emitted battery list into the header's MultiBatteryView, after an unchecked cast of
 * the untyped value to a list.
 */
package app.bottomsheet.header

import androidx.lifecycle.Observer
import com.priririx.headphones.R
import com.priririx.headphones.flows.customviews.battery.MultiBatteryView

class BatteriesObserver(private val host: HeaderStateObserver) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val batteries = value as List<Nothing>
        (host.fragment.findView(R.id.multiBatteryView) as MultiBatteryView)
            .setBatteries(batteries)
    }
}
