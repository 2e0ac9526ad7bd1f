package app.firmware.gaia

/**
 * Where an upgrade stands, as UPGRADE_SYNC_CFM reports it (the resume point): data transfer not started, data
 * transferred and awaiting validation, transfer complete, rebooted into the new image awaiting the go-ahead to commit,
 * committing, complete.
 */
enum class UpgradeState(val code: Byte) {
    /**
     * Each code is the state byte the device reports, so the values must stay as numbered.
     */
    START(0),
    DATA_TRANSFER(1),
    TRANSFER_COMPLETE(2),
    VALIDATION_DONE(3),
    COMMIT(4),
    COMPLETE(5)
}
