package app.rpc.config

object ServiceLocator {
    val service: g.g.a.c.a by lazy {
        g.g.a.c.b.a(RpcConfig::class.java)
    }
}
