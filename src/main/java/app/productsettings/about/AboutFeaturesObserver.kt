/*
 * Refreshes the about screen's views on every change of the observed value.
 */
package app.productsettings.about

import androidx.lifecycle.Observer
import com.priririx.headphones.flows.productsettings.about.AboutFragment

class AboutFeaturesObserver<T>(val fragment: AboutFragment) : Observer<T> {
    override fun onChanged(t: T) {
        fragment.updateViews()
    }
}
