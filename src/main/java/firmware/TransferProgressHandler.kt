package firmware

class TransferProgressHandler(
    private val driver: FirmwareTransferStarter
) : (Int) -> Unit {
    override fun invoke(percent: Int) {
        driver.driver.updateProgress(
            driver.chip.toString(),
            percent
            )
    }
}
