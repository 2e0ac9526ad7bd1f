/*
 * Decodes a charging-case advert by fixed byte offsets: single bytes at 9–11 and 21–23, a serial
 * range 12–17 and a lock range 18–20. Every read tolerates short arrays by substituting 0, a
 * partial range or an empty range. Equality depends only on the raw bytes.
 */
package app.rpc.ble.advert

class RpcBleCaseAdvertData(val manufacturerData: ByteArray) {
    val caseState = manufacturerData.getOrElse(9) { 0.toByte() }
    val caseFlags = manufacturerData.getOrElse(10) { 0.toByte() }
    val caseMode = manufacturerData.getOrElse(11) { 0.toByte() }
    /**
     * Both ends are clamped to the array size, so copyOfRange never throws. With 15 bytes this
     * copies indices 12–14; with 10 bytes the result is empty.
     */
    val serialBytes = manufacturerData.copyOfRange(minOf(12, manufacturerData.size), minOf(18, manufacturerData.size))
    val lockBytes = manufacturerData.copyOfRange(minOf(18, manufacturerData.size), minOf(21, manufacturerData.size))
    val batteryLevel = manufacturerData.getOrElse(21) { 0.toByte() }
    val chargeState = manufacturerData.getOrElse(22) { 0.toByte() }
    val lidState = manufacturerData.getOrElse(23) { 0.toByte() }

    /** The case's firmware version, advertised in its state, flags and mode bytes. */
    val factoryCode: String
        get() = "$caseState.$caseFlags.$caseMode"

    /**
     * Requiring 24 bytes guarantees that index 23 exists, so no field falls back to a default. The
     * constructor itself accepts any length.
     */
    companion object {
        /** The advert of a charging case: manufacturer data long enough for every field above. */
        fun ifValidAdvertisement(manufacturerData: ByteArray): RpcBleCaseAdvertData? =
            if (manufacturerData.size >= 24) RpcBleCaseAdvertData(manufacturerData) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs an exact class match, so an instance of any subclass never equals an instance of
        // this class.
        if (other?.javaClass != javaClass) return false

        other as RpcBleCaseAdvertData

        if (!manufacturerData.contentEquals(other.manufacturerData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = manufacturerData.contentHashCode()
        result = 31 * result + caseState
        result = 31 * result + caseFlags
        result = 31 * result + caseMode
        result = 31 * result + serialBytes.contentHashCode()
        result = 31 * result + lockBytes.contentHashCode()
        result = 31 * result + batteryLevel
        result = 31 * result + chargeState
        result = 31 * result + lidState
        return result
    }

    override fun toString(): String {
        return "RpcBleCaseAdvertData(manufacturerData=${manufacturerData.contentToString()})"
    }
}
