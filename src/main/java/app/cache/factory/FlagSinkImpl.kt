package app.cache.factory

import g.i.c.k.e

class FlagSinkImpl : FlagSink {
    override fun setFlag(flag: Boolean) {
        e.a().b(flag)
    }
}
