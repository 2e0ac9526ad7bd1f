/*
 * Tracks how much of a file has been read. It opens a buffered stream on the file when
 * constructed, and callers advance bytesRead.
 */
package firmware

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

class FileTransferProgress(
    val file: File
) {
    val stream = BufferedInputStream(FileInputStream(file))
    private val totalBytes = file.length()
    var bytesRead = 0.toLong()

    /**
     * For example, 512 of 2048 bytes gives 25. A zero-length file makes 0/0 NaN, which toInt turns
     * into 0.
     */
    val percent: Int
        get() = ((bytesRead.toFloat() / totalBytes.toFloat()) * 100).toInt()

    override fun toString(): String {
        return "file: ${file.name} progress $percent% $bytesRead/$totalBytes"
    }
}
