/*
 * Rebinds the header when the fragment's AddedProductViewModel changes. For a different model, it
 * first detaches the old model's three LiveData observers from the view lifecycle owner, then
 * stores the new model on the fragment. It then attaches the name, connection and battery
 * observers, each of which reaches the fragment through this object.
 */
package app.bottomsheet.header

import androidx.lifecycle.Observer
import com.priririx.headphones.flows.bottomsheet.header.BottomSheetHeaderFragment
import addedproducts.AddedProductViewModel

class HeaderStateObserver(val fragment: BottomSheetHeaderFragment) :
        Observer<Any?> {

    override fun onChanged(value: Any?) {
        val model = value as AddedProductViewModel?
        model?.let {
            if (it != fragment.viewModel) {
                fragment.viewModel?.run {
                    connectionState.removeObservers(fragment.viewLifecycleOwner)
                    productName.removeObservers(fragment.viewLifecycleOwner)
                    batteryStatuses.removeObservers(fragment.viewLifecycleOwner)
                }
                fragment.viewModel = it
            }
            it.productName.observe(fragment.viewLifecycleOwner, DeviceNameObserver(this))
            it.connectionState.observe(
                    fragment.viewLifecycleOwner,
                    ConnectionStateObserver(this
                    ))
            it.batteryStatuses.observe(fragment.viewLifecycleOwner, BatteriesObserver(this))
        }
    }
}
