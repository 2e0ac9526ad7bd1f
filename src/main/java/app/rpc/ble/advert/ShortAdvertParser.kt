package app.rpc.ble.advert

import app.util.AppUtils

/**
 * Concrete implementation of AdvertParser for parsing short advertisement data.
 * This class is responsible for extracting a signed byte value from the data.
 */
class ShortAdvertParser : AdvertParser {

    /**
     * Parses the given data and extracts a signed byte value from index 1.
     *
     * @param data The raw data to parse.
     * @return The signed byte value from index 1 of the data, or null if the data is shorter.
     */
    override fun parse(data: ByteArray): Byte? {
        return data.getOrNull(1)
    }

    /**
     * Unlike the other parsers, parse reads index 1 directly, while decode still goes through
     * AppUtils with the same layout values.
     */
    override fun decode(data: ByteArray): ByteArray {
        return AppUtils.extractData(this, data)
    }

    override fun prefixLength(): Int {
        return 2
    }

    override fun dataLength(): Int {
        return 8
    }

    override fun lengthSize(): Int {
        return 1
    }
}
