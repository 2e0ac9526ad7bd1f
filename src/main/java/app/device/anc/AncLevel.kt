package app.device.anc

/**
 * Represents the level of ANC.
 * @property identifier - The identifier of the ANC level. Used to send to the headset.
 */
enum class AncLevel(val identifier: Int) {
    OFF(1),
    LOW(2),
    HIGH(3),
    AUTO(4);

    companion object {
        /**
         * Derived from the identifiers, giving min 1 (OFF) and max 4 (AUTO).
         */
        val min: Int = requireNotNull(values().minByOrNull { it.identifier }).identifier

        val max: Int = requireNotNull(values().maxByOrNull { it.identifier }).identifier
    }
}
