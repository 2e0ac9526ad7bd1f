/*
 * Wraps a product advert's manufacturer data and derives all fields at construction. The first
 * byte selects a parser from a fixed three-entry table, which supplies the flag byte and a UTF-8
 * name; the companion filters raw data by that same table.
 */
package app.rpc.ble.advert

import android.bluetooth.le.ScanRecord

class RpcBleAdvertData(
    val manufacturerData: ByteArray,
    val deviceName: String
) {
    /**
     * Empty data gives 0, which has no parser, so both fields below fall back to their defaults.
     */
    val typeCode = manufacturerData.getOrElse(0) { 0.toByte() }
    /**
     * True only when the parser returns exactly 1; an unknown type yields null and therefore
     * false.
     */
    val hasFlag = parse(typeCode, manufacturerData).let { it == 1.toByte() }
    val decodedName = parsers[typeCode]?.decode(manufacturerData)?.toString(Charsets.UTF_8) ?: ""
    companion object {

        private val parsers = mapOf(
            0x08.toByte() to LongAdvertParser(),
            0x09.toByte() to CompactAdvertParser(),
            0x0b.toByte() to ShortAdvertParser()
        )

        fun parse(code: Byte, data: ByteArray): Byte? {
            return parsers[code]?.parse(data)
        }

        /** The advert of an RPC product, when the manufacturer data is of a known type. */
        fun ifValidAdvertisement(manufacturerData: ByteArray, scanRecord: ScanRecord?): RpcBleAdvertData? =
            if (parsers.containsKey(manufacturerData.getOrNull(0))) RpcBleAdvertData(manufacturerData, scanRecord?.deviceName ?: "") else null
    }

    /**
     * Identity rests on the data bytes alone and ignores deviceName; hashCode mixes only values
     * derived from those bytes, so equal objects hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RpcBleAdvertData) return false

        if (!manufacturerData.contentEquals(other.manufacturerData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = manufacturerData.contentHashCode()
        result = 31 * result + typeCode
        result = 31 * result + hasFlag.hashCode()
        result = 31 * result + decodedName.hashCode()
        return result
    }

    override fun toString(): String {
        return "RpcBleAdvertData(manufacturerData=${manufacturerData.contentToString()}, deviceName=$deviceName)"
    }

}
