/*
 * Sized, skippable byte reads from a source, with its length, progress percent and digest tail.
 */
package app.gaia.datasource

interface DataSource {
    fun read2(size: Int, skip: Int): ByteArray
    fun getLength(): Long
    fun getProgress(): Int
    fun getMd5Tail(tailLength: Int): ByteArray
    fun close()
}
