/*
 * Refreshes the about screen's views whenever the observed device value changes, ignoring the
 * value itself.
 */
package app.productsettings.about

import androidx.lifecycle.Observer
import com.priririx.headphones.flows.productsettings.about.AboutFragment

class AboutDeviceObserver<T>(private val fragment: AboutFragment) : Observer<T> {
    override fun onChanged(deviceModel: T) {
        fragment.updateViews()
    }
}
