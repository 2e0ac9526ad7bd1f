/*
 * Shows each emitted device name in the header's TextSwitcher, passing a null name straight
 * through to setText.
 */
package app.bottomsheet.header

import android.widget.TextSwitcher
import androidx.lifecycle.Observer
import com.priririx.headphones.R

class DeviceNameObserver(private val host: HeaderStateObserver) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val name = value as String?
        (host.fragment.findView(R.id.bottomSheetDeviceName) as TextSwitcher).setText(name)
    }
}
