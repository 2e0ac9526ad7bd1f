/*
 * Byte arrays pass through unchanged. Any other value, or null, becomes an empty array.
 */
package app.protocol.pack

class RawCodec : MessagePacker() {

    override fun encode(value: Any?): ByteArray {
        return (value as? ByteArray) ?: byteArrayOf()
    }

}
