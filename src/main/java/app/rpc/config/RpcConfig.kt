package app.rpc.config

/** Names the logger of the RPC configuration ([ServiceLocator.service]). */
class RpcConfig
