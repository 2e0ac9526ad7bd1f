/*
 * Tracks the timeout task of the running queue operation. Each schedule replaces the tracked task,
 * and cancel stops the most recently scheduled task.
 */
package app.rpc.queue

import common.logging.LoggerFactory
import java.util.Timer
import java.util.TimerTask

class TimeoutTimer(timer: Timer = Timer()) {
    private val log = LoggerFactory.getLogger(TimeoutTimer::class.java)

    private val timer: Timer = timer
    var task: TimerTask? = null

    fun cancel() {
        val running = task
        if (running != null) {
            running.cancel()
        } else {
            log.info("OperationTimeout received request to cancel none existent task")
        }
    }

    fun schedule(timerTask: TimerTask, delay: Long) {
        task = timerTask
        try {
            timer.schedule(timerTask, delay)
        } catch (e: IllegalStateException) {
            timer.purge()
            log.error("OperationTimeout schedule error, {task: $task, exception: $e}")
        }
    }
}
