package app.protocol.pack

import g.h.a.d
import g.m.a.e0
import p0.e

open class MessagePacker(
    val moshiPack: d = d()
) {

    open fun encode(value: Any?): ByteArray {
        return if (value == null) {
            byteArrayOf()
        } else {
            val buffer = e()
            moshiPack.c_3.a(Any::class.java).toJson(
                e0(buffer, null),
                value
            )
            buffer.e0()
        }
    }

}
