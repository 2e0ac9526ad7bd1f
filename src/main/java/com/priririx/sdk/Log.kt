/*
 * Filters messages against one shared severity threshold and passes those that get through, tagged
 * with their level and any throwable, to an optional custom logger; if no logger is set, nothing
 * is written.
 */
package com.priririx.sdk

import java.util.logging.Level
import okhttp3.logging.HttpLoggingInterceptor

object Log {

    /**
     * Starts at OFF, whose int value is above SEVERE, so every message is dropped until the
     * threshold is lowered.
     */
    internal var level = Level.OFF

    internal var customLogger: HttpLoggingInterceptor.Logger? = null

    const val TAG = "BW_SDK"

    private inline fun ifLogLevelIs(level: Level, func: () -> Unit) {
        // A message passes when the threshold is at or below its level; for example, with an INFO
        // threshold, warn gets through but debug is dropped.
        if (Log.level.intValue() <= level.intValue()) {
            func()
        }
    }

    fun debug(message: String, e: Throwable? = null) {
        ifLogLevelIs(Level.FINE) {
            customLogger?.log("====== DEBUG: $message ${e?.let { "[$it]" } ?: ""}")
        }
    }

    fun info(message: String, e: Throwable? = null) {
        ifLogLevelIs(Level.INFO) {
            customLogger?.log("====== INFO: $message ${e?.let { "[$it]" } ?: ""}")
        }
    }

    fun warn(message: String, e: Throwable? = null) {
        ifLogLevelIs(Level.WARNING) {
            customLogger?.log("====== WARNING: $message ${e?.let { "[$it]" } ?: ""}")
        }
    }

    fun error(message: String, e: Throwable? = null) {
        ifLogLevelIs(Level.SEVERE) {
            customLogger?.log("====== ERROR: $message ${e?.let { "[$it]" } ?: ""}")
        }
    }
}
