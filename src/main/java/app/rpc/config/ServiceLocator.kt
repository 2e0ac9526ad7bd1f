/*
 * Holds a single logger, created lazily on first access and named after RpcConfig.
 */
package app.rpc.config

import common.logging.Logger
import common.logging.LoggerFactory

object ServiceLocator {
    val service: Logger by lazy {
        LoggerFactory.getLogger(RpcConfig::class.java)
    }
}
