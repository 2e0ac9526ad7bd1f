package app.productsettings.rename

import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import kotlinx.coroutines.launch

class RenameCompletionListener(private val productUpdateListener: ProductUpdateListener) : app.util.ResultCallbackBase<BleError?>() {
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
        AppUtils.hideOnEvent(productUpdateListener.renameViewModel.event)
    }
}
