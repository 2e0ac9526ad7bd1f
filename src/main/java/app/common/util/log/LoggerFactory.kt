package app.common.util.log

object LoggerFactory {
    @JvmStatic
    fun getLogger(type: Class<*>): Logger = Logger(type.simpleName)
}
