/*
 * A background timer for one queued GATT operation. doInBackground waits on the task's own monitor
 * for the bundle's timeoutMs. Cancelling wakes it through onCancelled's notifyAll or an interrupt
 * and makes it return null, and AsyncTask then skips onPostExecute. If the wait runs out
 * uncancelled, the task returns 249, which onPostExecute passes to the owning queue's
 * operationComplete.
 */
package ble.gatt.queue;

import android.os.AsyncTask;

import common.logging.Logger;
import common.logging.LoggerFactory;

/**
 * Class used for timeout execution
 */
public class TimeoutTask extends AsyncTask<OperationQueue.TimeoutBundle, Void, Integer> {

    public final Logger log = LoggerFactory.getLogger(TimeoutTask.class);
    public OperationQueue owner;

    @Override
    public Integer doInBackground(OperationQueue.TimeoutBundle... params) {
        synchronized (this) {
            if (params[0] == null) {
                log.error("GattQueue OperationTime passed a null bundle when starting ");
            }
            // Saved here because onPostExecute receives only the result, not the bundle.
            owner = params[0].owner;
            try {
                log.debug("GattQueue mTimeout starting for %s",
                        params[0].operation);
                // cancel(true) may interrupt this wait; either way the isCancelled check below
                // decides the outcome.
                this.wait(params[0].timeoutMs);
            } catch (InterruptedException e) {
                log.debug("GattQueue mTimeout interrupted cancelled %b for %s",
                        this.isCancelled(), params[0].operation);
            }
            if (this.isCancelled()) {
                return null;
            }

            log.error("GattQueue  mTimeout ran to completion, Abort operation %s, abort!",
                    params[0].operation);
            // timeout status reported to the queue
            return 249;
        }
    }

    @Override
    public void onCancelled() {
        synchronized (this) {
            super.onCancelled();
            this.notifyAll();
        }
    }

    @Override
    public void onPostExecute(Integer result) {
        owner.operationComplete(result);
    }
}
