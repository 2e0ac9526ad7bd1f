/*
 * Logs to logcat under one tag. The seven level methods all go through write, with log sharing
 * debug's priority and notice sharing info's.
 */
package common.logging

import android.util.Log

/**
 * The device library's logger: printf-style messages ([String.format]) written to logcat under [tag].
 */
class Logger(val tag: String) {
    fun verbose(format: String, vararg args: Any?) = write(Log.VERBOSE, format, args)
    fun debug(format: String, vararg args: Any?) = write(Log.DEBUG, format, args)
    fun log(format: String, vararg args: Any?) = write(Log.DEBUG, format, args)
    fun info(format: String, vararg args: Any?) = write(Log.INFO, format, args)
    fun notice(format: String, vararg args: Any?) = write(Log.INFO, format, args)
    fun warn(format: String, vararg args: Any?) = write(Log.WARN, format, args)
    fun error(format: String, vararg args: Any?) = write(Log.ERROR, format, args)

    private fun write(priority: Int, format: String, args: Array<out Any?>) {
        // With no arguments the format is logged verbatim, so a message such as "100%" never
        // reaches String.format, which would throw on it.
        Log.println(priority, tag, if (args.isEmpty()) format else String.format(format, *args))
    }
}
