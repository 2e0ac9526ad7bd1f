/*
 * Maps a product model name to its device image and checks whether it is a Pi5 or Pi7. It toggles
 * removeEarbudText with that flag and renameErrorText with its negation, so the two views always
 * take opposite visibility for the same model.
 */
package app.productsettings.rename

import android.widget.TextView
import androidx.lifecycle.Observer
import app.device.image.DeviceImage
import com.priririx.headphones.R
import com.priririx.headphones.flows.productsettings.rename.SettingsRenameFragment
import app.util.visibleIf

class RemoveEarbudTextObserver(private val settingsRenameFragment: SettingsRenameFragment) : Observer<String?>{
    override fun onChanged(t: String?) {
        val productImage = DeviceImage.fromModelName(t)
        val isPi5Pi7Product = (productImage == DeviceImage.Pi5Image || productImage == DeviceImage.Pi7Image)
        settingsRenameFragment.findCachedViewById<TextView>(R.id.removeEarbudText).visibleIf(false) { isPi5Pi7Product }
        settingsRenameFragment.findCachedViewById<TextView>(R.id.renameErrorText).visibleIf(false) { !isPi5Pi7Product }
    }

}
