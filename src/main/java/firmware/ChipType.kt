package firmware

/**
 * Chip a firmware image is flashed to
 */
enum class ChipType(val value: Int) {
    /**
     * FirmwareDriver only ever selects QCC5120, for the qualcomm.bin image.
     */
    PSOC(0x01),
    VOICE_PROMPT(0x02),
    QCC5120(0x03)
}
