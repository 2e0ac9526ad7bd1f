package app.util

import common.logging.Logger

/** The log tag of a class: its simple name. */
val Any.TAG: String
    get() = javaClass.simpleName

/** Logs the message that [message] builds at debug level, under the caller's class name. */
fun Any.d(message: () -> String) = Logger(TAG).debug("%s", message())

fun Any.i(message: () -> String) = Logger(TAG).info("%s", message())

/** Logs at debug level under [T]'s name, for callers that log on behalf of another class. */
inline fun <reified T> debug(message: () -> String) = Logger(T::class.java.simpleName).debug("%s", message())

fun logv(tag: String, message: () -> String) = Logger(tag).verbose("%s", message())

fun loge(tag: String, message: () -> String) = Logger(tag).error("%s", message())
