package app.reboot;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

public class RebootWatcher {
    public static final long REBOOT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(45);

    public final g.g.a.c.a log = g.g.a.c.b.a(RebootWatcher.class);

    public final Handler handler;
    public Runnable timeoutAction;

    public RebootWatcher(Handler handler) {
        this.handler = handler;
        this.timeoutAction = null;
    }

    public void start(Runnable timeoutAction, long timeoutMs) {
        this.timeoutAction = timeoutAction;
        log.a("RebootWatcher: Starting reboot timeout");
        if (!handler.postDelayed(this.timeoutAction, timeoutMs)) {
            log.c("RebootWatcher: postDelayed failed to add mTimeoutAction to the message queue");
        }
    }

    public void stop() {
        handler.removeCallbacks(timeoutAction);
        log.a("RebootWatcher Stopping reboot timeout");
    }
}
