/*
 * Forwards transfer progress to the driver, labelled with the selected component's type name, or
 * an empty label when none is selected.
 */
package app.firmware.gaia

class StateProgressHandler(private val handler: FirmwareDriver): (Int) -> Unit {

    override fun invoke(progress: Int) {
        with (handler) {
            raiseTransferProgress(componentHandler.selectedComponent?.type?.name ?: "", progress)
        }
    }

}
