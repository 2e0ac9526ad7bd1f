package app.util

import app.reboot.ByteHexFormatter
import java.io.File
import java.io.InputStream
import java.util.Locale

object AppUtils {
    @JvmStatic
    fun toLittleEndianShort(value: Int): ByteArray = byteArrayOf(value.toByte(), (value shr 8).toByte())

    @JvmStatic
    fun readShortLE(low: Byte, high: Byte): Int = (low.toInt() and 0xFF) or ((high.toInt() and 0xFF) shl 8)

    @JvmStatic
    fun toHexString(bytes: ByteArray): String = bytes.joinToString("", transform = ByteHexFormatter)

    /** Writes the stream to the file (creating its folder) and closes both. */
    @JvmStatic
    fun copyToFile(sourceStream: InputStream, targetFile: File) {
        targetFile.parentFile?.mkdirs()
        sourceStream.use { input -> targetFile.outputStream().use { input.copyTo(it) } }
    }

    /** The cloud's device type for a product model name. */
    @JvmStatic
    fun toCloudDeviceType(model: String): String = model.lowercase(Locale.ROOT)
}
