package com.priririx.sdk

import java.util.logging.Level
import o0.q0.a

object Log {

    internal var level = Level.OFF

    internal var customLogger: a.b? = null

    const val TAG = "BW_SDK"

    private inline fun ifLogLevelIs(level: Level, func: () -> Unit) {
        if (Log.level.intValue() <= level.intValue()) {
            func()
        }
    }

    fun debug(message: String, e: Throwable? = null) {
        ifLogLevelIs(Level.FINE) {
            customLogger?.a("====== DEBUG: $message ${e?.let { "[$it]" } ?: ""}")
        }
    }

    fun info(message: String, e: Throwable? = null) {
        ifLogLevelIs(Level.INFO) {
            customLogger?.a("====== INFO: $message ${e?.let { "[$it]" } ?: ""}")
        }
    }

    fun warn(message: String, e: Throwable? = null) {
        ifLogLevelIs(Level.WARNING) {
            customLogger?.a("====== WARNING: $message ${e?.let { "[$it]" } ?: ""}")
        }
    }

    fun error(message: String, e: Throwable? = null) {
        ifLogLevelIs(Level.SEVERE) {
            customLogger?.a("====== ERROR: $message ${e?.let { "[$it]" } ?: ""}")
        }
    }
}
