package app.gaia.device

/** Error codes of an UPGRADE_ERROR_IND (the low byte of its code), as the upgrade protocol numbers them. */
enum class UpgradeError(val code: Byte) {
    UNKNOWN_ERROR(0x00),
    /**
     * These bytes are compared with the device's code, so they must keep their protocol values.
     */
    ERROR_UPGRADE_FAILED(0x1C),
    ERROR_OEM_VALIDATION_FAILED_FOOTER(0x3D)
}
