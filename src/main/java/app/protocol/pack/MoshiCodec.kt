package app.protocol.pack

import g.m.a.e0
import p0.e

class MoshiCodec : MessagePacker() {

    override fun encode(value: Any?): ByteArray {
        return if (value == null) {
            byteArrayOf()
        } else {
            val buffer = e()
            moshiPack.c_3.a(Any::class.java).toJson(
                e0(buffer, (-49).toByte()),
                value
            )
            buffer.e0()
        }
    }

}
