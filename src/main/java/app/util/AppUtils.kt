package app.util

import android.util.Log
import common.logging.Logger

object AppUtils {
    @JvmStatic
    fun toLittleEndianShort(value: Int): ByteArray = byteArrayOf(value.toByte(), (value shr 8).toByte())

    @JvmStatic
    fun readShortLE(low: Byte, high: Byte): Int = (low.toInt() and 0xFF) or ((high.toInt() and 0xFF) shl 8)

    @JvmStatic
    fun toHexString(bytes: ByteArray): String = bytes.toHexString()

    /** Every interface that the class, its superclasses and their interfaces implement. */
    @JvmStatic
    fun getAllInterfaces(type: Class<*>): List<Class<*>> {
        val interfaces = LinkedHashSet<Class<*>>()
        fun collect(c: Class<*>) {
            c.interfaces.forEach { if (interfaces.add(it)) collect(it) }
        }
        generateSequence(type) { it.superclass }.forEach(::collect)
        return interfaces.toList()
    }

    @JvmStatic
    fun logStackTrace(logger: Logger, tag: String) {
        logger.debug("%s %s", tag, Log.getStackTraceString(Throwable()))
    }
}
