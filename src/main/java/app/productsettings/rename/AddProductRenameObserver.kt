package app.productsettings.rename

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import app.device.image.DeviceImage
import app.oobe.pairing.ToQuickStartPagerFragment
import app.util.navigateFrom
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.productsettings.rename.AddProductRenameFragment

/**
 * Runs on each view model event and picks the next screen after the product is renamed during
 * setup.
 */
class AddProductRenameObserver(private val addProductRenameFragment: AddProductRenameFragment) : Observer<Unit?>{
    override fun onChanged(t: Unit?) {
        // Register a listener for the current device
        addProductRenameFragment.viewModel.device?.let {
            // The listener is registered before any navigation, so it runs even when the user goes
            // to the dashboard.
            val listener = ProductListUpdater(it,addProductRenameFragment.viewModel)
            addProductRenameFragment.viewModel.deviceListenerRegistry.checkFeatures(it, listener)
        }
        val productModel = addProductRenameFragment.viewModel.productModel.value
        val productCMF = addProductRenameFragment.viewModel.productCmf
        val deviceIdentifier :ParcelableDeviceIdentifier = addProductRenameFragment.navArgs.identifier
        // Both other destinations need a non-null model and CMF, so missing details fall back to
        // the dashboard. Px6 always goes there too.
        if(productModel == null || productCMF == null || DeviceImage.fromModelName(productModel) == DeviceImage.Px6Image){
            //If product details are missing or the product is a Px6, send the user to the dashboard screen.
            NavHostFragment.findNavController(addProductRenameFragment)
                .navigateFrom(R.id.addProductRenameFragment, ActionOnlyNavDirections(R.id.globalToDashboardFragment))
        }else{
            // Bonded devices skip the pairing-mode screen, and so do Pi5 and Pi7. A product name
            // that was never posted is sent as an empty string.
            if(!addProductRenameFragment.bondedDeviceWatcher.isBonded(deviceIdentifier.identifier) &&
                DeviceImage.fromModelName(productModel) != DeviceImage.Pi5Image &&
                DeviceImage.fromModelName(productModel) != DeviceImage.Pi7Image
            ){
                //If device is not bonded and the product is not Pi5 and Pi7 then send the user to enable pairing mode screen
                NavHostFragment.findNavController(addProductRenameFragment)
                    .navigateFrom(R.id.addProductRenameFragment,ToEnablePairingModeFragment(deviceIdentifier,
                        productModel,
                        addProductRenameFragment.viewModel.productName.value ?: "",
                        productCMF))

            }else{
                //If device is bonded or for Pi5 and Pi7 case , send the user to Quick Start Pager screen.
                NavHostFragment.findNavController(addProductRenameFragment)
                    .navigateFrom(R.id.addProductRenameFragment,ToQuickStartPagerFragment(
                        productModel, productCMF))
            }
        }

    }
}
