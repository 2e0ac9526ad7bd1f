package app.cache.monitor

import common.logging.LoggerFactory
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

/**
 * Helper class to handle coroutine exception intercepting. Note that in order
 * for it to work any parent of the coroutine scope needs to have this [CoroutineExceptionHandler]
 * at its JobContext.
 */
class CoroutineErrorLogging {
    companion object {
        val errorHandler: CoroutineContext = ErrorHandler()
        /** The error handler on the main thread, for work that updates views and live values. */
        val context: CoroutineContext = errorHandler + Dispatchers.Main
        /**
         * Returns the same shared instance as errorHandler, with no dispatcher attached.
         */
        fun baseErrorHandler(): CoroutineContext {
            return errorHandler
        }
    }

    /**
     * Registered under CoroutineExceptionHandler.Key, so adding it to a context replaces any other
     * exception handler already there.
     */
    private class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is rethrown rather than logged, so normal coroutine cancellation is
            // never reported as an error.
            when(exception){
                is CancellationException -> {
                    //If exception thrown is cancellation exception handleException shouldn't handle it.
                    throw exception
                }
                else -> {
                    // Any other exception is logged here.
                    LoggerFactory.getLogger(CoroutineErrorLogging::class.java).error("Uncaught coroutine exception in %s: %s", context, exception)
                }
            }
        }

    }
}
