/*
 * Reads a file forward through one lazily opened buffered stream, counting a byte position that
 * drives progress and closes the stream at the end; the digest tail reads the file afresh, leaving
 * that stream and position untouched.
 */
package app.gaia.datasource

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

class FileDataSource(private val file: File) : DataSource {
    private var position: Long = 0

    private val stream by lazy {
        BufferedInputStream(FileInputStream(file), 8 * 1024)
    }

    private val length = file.length()

    /**
     * Skips first, then reads, and counts the requested sizes: with a length of 10 and reads of 4,
     * position reaches 12 on the third call and the stream is closed.
     */
    override fun read2(size: Int, skip: Int): ByteArray {
        if (skip > 0) {
            var remaining = skip.toLong()
            while (remaining > 0) {
                val skipped = stream.skip(remaining)
                if (skipped <= 0) break
                remaining -= skipped
            }
            position += skip
        }
        position += size
        val array = ByteArray(size)
        stream.read(array, 0, size)
        if (position >= length) {
            stream.close()
        }
        return array
    }

    override fun getLength() = length

    /**
     * Position over length as a percent, e.g. 250 of 1000 bytes gives 25.
     */
    override fun getProgress(): Int = ((position.toFloat() / length) * 100).toInt()

    override fun getMd5Tail(tailLength: Int): ByteArray {
        val md5Digest = FileInputStream(file).use {
            val buffer = ByteArray(1024)
            var bytesRead: Int
            val digest = MessageDigest.getInstance("MD5")
            do {
                bytesRead = it.read(buffer)
                if (bytesRead > 0) { digest.update(buffer, 0, bytesRead) }
            } while (bytesRead != -1)
            digest.digest()
        }

        // An MD5 digest is 16 bytes, so tailLength must lie in 0..16 or copyOfRange throws.
        return md5Digest.copyOfRange(md5Digest.size - tailLength,
            md5Digest.size)
    }

    override fun close() = stream.close()

    override fun toString(): String {
        return "file: ${file.name} progress ${getProgress()}% $position/$length"
    }
}
