package app.rpc.ble.advert

/**
 * Interface defining the contract for advertisement data parsing.
 */
interface AdvertParser {
    /**
     * Reads a single byte value from the raw data.
     *
     * @param data The raw data to parse.
     */
    fun parse(data: ByteArray): Byte?

    /**
     * Extracts a byte payload from the raw data.
     *
     * @param data The raw data to decode.
     */
    fun decode(data: ByteArray): ByteArray

    /**
     * AppUtils reads these layout values from the parser passed to it; every implementation here
     * returns 2, 8 and 1.
     */
    fun prefixLength(): Int
    fun lengthSize(): Int
    fun dataLength(): Int
}
