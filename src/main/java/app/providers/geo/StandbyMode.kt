package app.providers.geo

/**
* Enumeration for various standby modes.
*/
enum class StandbyMode {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes stored ordinals.
     */
    Standby,
    PowerOff;

    /**
    * Companion object of the enumeration.
    */
    companion object
}
