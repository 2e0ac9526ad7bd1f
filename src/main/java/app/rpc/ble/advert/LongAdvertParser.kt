/*
 * Declares the same sizes as the compact parser (prefix 2, length field 1, data 8) and likewise
 * hands both reading and decoding to AppUtils, with itself as an argument.
 */
package app.rpc.ble.advert

import app.util.AppUtils

/**
 * Concrete implementation of AdvertParser used for advertisement type 0x08.
 */
class LongAdvertParser : AdvertParser {

    override fun parse(data: ByteArray): Byte? {
        return AppUtils.readSignedByte(this, data)
    }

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
