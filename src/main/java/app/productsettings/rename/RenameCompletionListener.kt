/*
 * Completes a rename started by ProductUpdateListener. On success it posts the new name to
 * productName. If a device is set, it also saves the name through UpdateProductNameCoroutine on
 * viewModelScope with the view model's dispatcher. On success or failure it then emits Unit on
 * event.
 */
package app.productsettings.rename

import androidx.lifecycle.viewModelScope
import common.callback.ResultCallback
import common.error.BleError
import kotlinx.coroutines.launch

class RenameCompletionListener(private val productUpdateListener: ProductUpdateListener) : ResultCallback<BleError>() {
    override fun onResult(error: BleError?) {
        if (error == null) {
            productUpdateListener.renameViewModel.apply {
                productName.postValue(productUpdateListener.deviceKey)
                val deviceKey = productUpdateListener.deviceKey
                device?.let { device -> viewModelScope.launch(dispatcher) {
                    UpdateProductNameCoroutine(device, this@apply, deviceKey).run()
                } }
            }
        }
        productUpdateListener.renameViewModel.event.value = Unit
    }
}
