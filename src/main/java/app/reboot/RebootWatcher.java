/*
 * Schedules a single timeout Runnable on an Android Handler and can cancel it; stop cancels only
 * what the latest start posted.
 */
package app.reboot;

import common.logging.Logger;
import common.logging.LoggerFactory;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

public class RebootWatcher {
    /**
     * Default length for the timeout; start still takes the duration as an argument.
     */
    public static final long REBOOT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(45);

    public final Logger log = LoggerFactory.getLogger(RebootWatcher.class);

    public final Handler handler;
    public Runnable timeoutAction;

    public RebootWatcher(Handler handler) {
        this.handler = handler;
        this.timeoutAction = null;
    }

    public void start(Runnable timeoutAction, long timeoutMs) {
        this.timeoutAction = timeoutAction;
        log.info("RebootWatcher: Starting reboot timeout");
        // postDelayed returns false when the runnable could not be queued; the failure is only
        // logged and no timeout will fire.
        if (!handler.postDelayed(this.timeoutAction, timeoutMs)) {
            log.error("RebootWatcher: postDelayed failed to add mTimeoutAction to the message queue");
        }
    }

    public void stop() {
        // Cancels only the runnable from the latest start, so a runnable from an earlier start
        // that is replaced without a stop stays queued.
        handler.removeCallbacks(timeoutAction);
        log.info("RebootWatcher Stopping reboot timeout");
    }
}
