/*
 * Forwards the updater's percent to the driver, labelled with the chip's enum name, such as
 * "QCC5120".
 */
package firmware

class TransferProgressHandler(
    private val driver: FirmwareTransferStarter
) : (Int) -> Unit {
    override fun invoke(percent: Int) {
        driver.driver.raiseTransferProgress(
            driver.chip.toString(),
            percent
            )
    }
}
