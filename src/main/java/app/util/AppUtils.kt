package app.util

import app.reboot.ByteHexFormatter

object AppUtils {
    @JvmStatic
    fun toLittleEndianShort(value: Int): ByteArray = byteArrayOf(value.toByte(), (value shr 8).toByte())

    @JvmStatic
    fun readShortLE(low: Byte, high: Byte): Int = (low.toInt() and 0xFF) or ((high.toInt() and 0xFF) shl 8)

    @JvmStatic
    fun toHexString(bytes: ByteArray): String = bytes.joinToString("", transform = ByteHexFormatter)
}
