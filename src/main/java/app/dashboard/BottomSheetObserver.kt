/*
 * Reacts to an added product being chosen for the bottom sheet. It expands the sheet when that
 * product is the active one, then swaps a fresh BottomSheetContentFragment into the sheet
 * container with fade animations. The new fragment's arguments carry the active product's device
 * identifier and a ModuleContainer built from the observed product's metadata list.
 */
package app.dashboard

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import addedproducts.AddedProductViewModel
import app.settings.nav.BottomSheetContentFragment
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.bottomsheet.ModuleContainer
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetObserver<T>(private val fragment: DashboardFragment) : Observer<T> {
    override fun onChanged(value: T) {
        value as AddedProductViewModel
        // Only the active product expands the sheet. For any other value the content is still
        // replaced below, as long as the active product has a device identifier.
        if(fragment.viewModel.activeDashboardProduct.value == value) {
            fragment.bottomSheetBehavior.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        fragment.apply {
            val moduleContainer = ModuleContainer(value.getProductMetadataList())
            // Returns without a transaction when there is no active product, device or identifier.
            // By then the sheet may already have been expanded.
            val deviceIdentifier = viewModel.activeDashboardProduct.value?.device?.identifier ?: return
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fade_in_anim,
                    R.anim.fade_out_anim,
                    R.anim.fade_in_anim,
                    R.anim.fade_out_anim
                )
                .replace(
                    R.id.bottomsheetFragmentContainer,
                    BottomSheetContentFragment().apply {
                        arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to ParcelableDeviceIdentifier(deviceIdentifier), "MODULE_CONTAINER_KEY" to moduleContainer)
                    },
                    "BottomSheetContentFragment"
                )
                .commit()
        }
    }
}
