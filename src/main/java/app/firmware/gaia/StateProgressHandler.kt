package app.firmware.gaia

class StateProgressHandler(private val handler: FirmwareDriver): (Int) -> Unit {

    override fun invoke(progress: Int) {
        with (handler) {
            notifyProgress(componentHandler.current?.type?.name ?: "", progress)
        }
    }

}
