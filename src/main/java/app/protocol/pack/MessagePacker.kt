/*
 * Serializes any value to MessagePack bytes through MoshiPack's Moshi instance. Subclasses
 * override encode to change the output.
 */
package app.protocol.pack

import com.daveanthonythomas.moshipack.MoshiPack
import com.squareup.moshi.MsgpackWriter
import okio.Buffer

open class MessagePacker(
    val moshiPack: MoshiPack = MoshiPack()
) {

    open fun encode(value: Any?): ByteArray {
        // Null becomes an empty array rather than a MessagePack nil byte.
        return if (value == null) {
            byteArrayOf()
        } else {
            val buffer = Buffer()
            // The value is written into an Okio buffer, which is then drained to give the packed
            // bytes.
            moshiPack.moshi.adapter(Any::class.java).toJson(
                MsgpackWriter(buffer),
                value
            )
            buffer.readByteArray()
        }
    }

}
