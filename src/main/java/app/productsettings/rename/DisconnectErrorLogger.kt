package app.productsettings.rename

class DisconnectErrorLogger : app.util.ResultCallbackBase<BleError?>() {
    override fun onResult(throwable: BleError?) {
        if (throwable != null) {
            val message = "Unable to disconnect: $throwable"
        }
    }
}
