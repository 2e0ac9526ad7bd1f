/*
 * Each event, whatever its value, triggers the hosting activity's back handling; requireActivity
 * throws if the fragment is detached.
 */
package app.productsettings.rename

import androidx.lifecycle.Observer
import com.priririx.headphones.flows.productsettings.rename.SettingsRenameFragment

class SettingsBackPressedObserver (private val settingsFrag : SettingsRenameFragment) : Observer<Unit>{
    override fun onChanged(t: Unit) = settingsFrag.requireActivity().onBackPressed()
}
