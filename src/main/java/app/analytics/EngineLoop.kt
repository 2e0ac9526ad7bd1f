/*
 * Runs as the background analytics thread started by AnalyticsImpl. It first merges events left in
 * events.json by an earlier run into the queue. It then repeats a cycle: wait for a signal,
 * collect events for 2.5 seconds, write the batch to events.json and upload it. The file stays
 * until an upload succeeds or is rejected with HTTP 400, so unsent batches survive a restart. The
 * loop ends when AnalyticsImpl is stopped with an empty queue, or when the thread is interrupted
 * outside the sleep.
 */
package app.analytics

import com.priririx.sdk.model.analytics.Event
import com.squareup.moshi.Types
import common.logging.LoggerFactory

class EngineLoop(val analytics: AnalyticsImpl) : Runnable {

    private val log = LoggerFactory.getLogger(EngineLoop::class.java)

    override fun run() {
        val eventsArrayType = Types.arrayOf(Event::class.java)

        analytics.eventsLock.lock()
        try {
            try {
                val events = analytics.filesystem.read<Array<Event>>("events.json", eventsArrayType)
                if (events != null) {
                    analytics.pendingEvents.addAll(events)
                }
            } catch (ex: Exception) {
                log.warn( "Analytics: Could not read stored events: $ex" )
            }
        } finally {
            analytics.eventsLock.unlock()
        }

        // The first pass skips await, so stored events and the event whose enqueue started the
        // thread go out without waiting for a signal.
        var first = true
        try {
            loop@ while(true) {
                analytics.eventsLock.lockInterruptibly()
                try {
                    if (!first) {
                        // Releases eventsLock while waiting, which is what lets enqueueEvent add
                        // events and signal.
                        analytics.eventsCondition.await()
                    } else {
                        first = false
                    }
                    if (analytics.isFinished()) {
                        break@loop
                    }
                    // Collect events for a while before sending them together
                    analytics.sleeping = true
                    var interrupted = false
                    try {
                        Thread.sleep(2500L)
                    } catch (ex: InterruptedException) {
                        interrupted = true
                    }
                    analytics.sleeping = false
                    if (!interrupted) {
                        // The snapshot and the clear both happen under the lock, so each queued
                        // event goes into exactly one batch.
                        val array = analytics.pendingEvents.toTypedArray()
                        analytics.pendingEvents.clear()
                        if (array.isNotEmpty()) {
                            if (!analytics.isFinished()) {
                                // Written before the upload, so a crash or interruption during
                                // sending leaves the batch on disk for the next run.
                                analytics.filesystem.write("events.json", array, eventsArrayType)
                                analytics.sendEventsToService(array)
                            }
                        }
                        if (analytics.isFinished()) {
                            break@loop
                        }
                    }
                } finally {
                    analytics.eventsLock.unlock()
                }
            }
        } catch (ex: Exception) {
            if (ex !is InterruptedException) {
                log.warn( "Analytics: exception in main engineLoop(): $ex" )
            }
        }
        // Cleared on every exit path, so startEngine can start a new thread later unless the
        // engine was stopped.
        analytics.started = false
    }

}
