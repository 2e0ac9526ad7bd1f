/*
 * A MessagePacker variant that writes every integer in the 64-bit unsigned form. Null still
 * encodes to an empty array.
 */
package app.protocol.pack

import com.squareup.moshi.MsgpackIntByte
import com.squareup.moshi.MsgpackWriter
import com.squareup.moshi.MsgpackWriterOptions
import okio.Buffer

class MoshiCodec : MessagePacker() {

    override fun encode(value: Any?): ByteArray {
        return if (value == null) {
            byteArrayOf()
        } else {
            val buffer = Buffer()
            // The UINT_64 option is set on the writer before encoding. For example, the value 5
            // then takes nine bytes: the uint 64 marker 0xcf followed by eight bytes.
            moshiPack.moshi.adapter(Any::class.java).toJson(
                MsgpackWriter(buffer).apply { options = MsgpackWriterOptions(writeAllIntsAs = MsgpackIntByte.UINT_64) },
                value
            )
            buffer.readByteArray()
        }
    }

}
