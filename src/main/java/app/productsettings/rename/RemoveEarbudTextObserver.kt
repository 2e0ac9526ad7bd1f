package app.productsettings.rename

import android.widget.TextView
import androidx.lifecycle.Observer
import app.device.image.DeviceImage
import com.priririx.headphones.R
import com.priririx.headphones.flows.productsettings.rename.SettingsRenameFragment
import unnamed.BooleanValueSupplier

class RemoveEarbudTextObserver(private val settingsRenameFragment: SettingsRenameFragment) : Observer<String>{
    override fun onChanged(t: String?) {
        val productImage = DeviceImage.fromModelName(t)
        val isPi5Pi7Product = (productImage == DeviceImage.Pi5Image.instance || productImage == DeviceImage.Pi7Image.instance)
        settingsRenameFragment.findCachedViewById<TextView>(R.id.removeEarbudText).visibleIfDefault(false, BooleanValueSupplier(0, isPi5Pi7Product))
        settingsRenameFragment.findCachedViewById<TextView>(R.id.renameErrorText).visibleIfDefault(false, BooleanValueSupplier(1, isPi5Pi7Product))
    }

}
