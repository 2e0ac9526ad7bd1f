package app.firmware.gaia

class EnterModeCallback(
    private val handler: FirmwareDriver,
    private val onSuccess: () -> Unit
) : g.g.a.b.a<g.g.a.a.a>() {

    override fun a(value: g.g.a.a.a?) {
        if (value == null) {
            onSuccess()
        } else {
            handler.getDeviceIdentifier().error("Failed to enter firmware update mode ($value)")
            handler.fail(value)
        }
    }

}
