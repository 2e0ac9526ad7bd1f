package app.renrinex

/**
 * Enumeration for maintaining the three possible wear sensor sensitivity values.
 */
enum class RenriNexSensitivity(
        val pxValue: Int, // Value used by Px devices
        val dpValue: Int  // Value used by all other devices
) {
    /**
     * The two scales run in opposite directions: Less is pxValue 1 but dpValue 3.
     */
    Less(1, 3),
    Normal(2, 2),
    More(3, 1);

    /**
     * Companion reference for the enumeration.
     */
    companion object
}
