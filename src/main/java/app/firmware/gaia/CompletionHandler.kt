package app.firmware.gaia

class CompletionHandler(private val handler: FirmwareDriver): (g.g.a.a.a?) -> Unit {

    override fun invoke(error: g.g.a.a.a?) {
        if (error != null) {
            handler.complete(error)
        } else {
            with (handler) {
                getDeviceIdentifier().debug("Gaia driver completion: components left - ${componentHandler.remaining.size}")
                if (componentHandler.remaining.isEmpty()) {
                    handler.complete(null)
                } else {
                    switchingDevices = true
                    startNextComponent(this)
                }
            }
        }
    }

}
