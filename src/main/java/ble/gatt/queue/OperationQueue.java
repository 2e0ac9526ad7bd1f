/*
 * Runs GATT operations one at a time. enqueue adds an operation to the pending collection and
 * calls processNext. While the device is connected and no operation is current, processNext polls
 * the next operation, starts a timeout task for it and executes it against the communicator's
 * gatt. operationComplete is where control comes back: it either re-executes the current operation
 * with a fresh timeout, or hands the status to the operation's callback, clears currentOperation
 * and moves on. The factories choose the order through the collection they pass in: a
 * PriorityQueue or a FIFO ArrayDeque.
 */
package ble.gatt.queue;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Queue;

import app.ble.gatt.BleCommunicator;
import app.ble.gatt.BleCommunicatorMarker;
import common.logging.Logger;
import common.logging.LoggerFactory;

public class OperationQueue {

    /**
     * Holds the most recently started timeout task. It is not set back to null after cancelling,
     * so a later cancelTimeout can call cancel on a task that has already finished.
     */
    public AsyncTask<TimeoutBundle, Void, Integer> timeoutTask;
    public final Logger log = LoggerFactory.getLogger(OperationQueue.class);
    public final Queue<GattOperation> pendingOperations;
    /**
     * Null when idle. While it is set, processNext starts nothing, so the queue only advances
     * after operationComplete clears it.
     */
    public GattOperation currentOperation;
    public final BleCommunicatorMarker BleCommunicator;
    public final GattQueueHolder callback;
    public final BleCommunicator deviceState;

    /**
     * Private, so queues are only built through the nested factories, which supply the empty
     * collection that fixes the ordering.
     */
    private OperationQueue(BleCommunicatorMarker bleCommunicator, BleCommunicator owner,
                           GattQueueHolder queueHolder,
                           Queue<GattOperation> operations) {
        pendingOperations = operations;
        BleCommunicator = bleCommunicator;
        currentOperation = null;
        deviceState = owner;
        callback = queueHolder;
    }

    public final void cancelTimeout() {
        if (timeoutTask != null) {
            // cancel(true) lets AsyncTask interrupt the task's background thread if it is already
            // running.
            timeoutTask.cancel(true);
        }
    }

    /**
     * Clear all pending operations
     */
    public void clear() {
        synchronized (this) {
            // Only the timeout is cancelled here. currentOperation stays set, so the queue stays
            // blocked until operationComplete is called for that operation.
            if (currentOperation != null) {
                log.warn("%s while clearing the queue an operation [%s] was running... cancelling its timeout",
                        this.getClass().getSimpleName(), currentOperation.toString());
                cancelTimeout();
            }

            // Pending operations are dropped without their callbacks being invoked.
            pendingOperations.clear();
        }
    }

    /**
     * Called when the current operation has finished executing to notify the queue
     *
     * @param status status code to notify listeners of
     */
    public void operationComplete(int status) {
        if (currentOperation == null) {
            log.error("%s current operation null when notifying queue of completion",
                OperationQueue.class.getSimpleName());
            processNext();
            return;
        }

        // Re-execution is allowed only while executionCount is 0 or 1.
        boolean notYetExecuted = currentOperation.executionCount < 2;
        // 250 and 249 are the queue's own codes for a failed start and a timeout
        boolean resubmitToRetryList = currentOperation.retryStatuses.contains(status) ||
            status == 137 ||
            status == 250 ||
            status == 249 ||
            status == 133;
        // Example: status 133 with executionCount 1 re-executes the same operation. The same
        // status with executionCount 2 goes to the else branch, so the callback receives 133 and
        // the next operation is polled.
        if (notYetExecuted && resubmitToRetryList) {
            // run the current operation again
            log.info("%s retryOperation %s",
                OperationQueue.class.getSimpleName(), currentOperation);
            cancelTimeout();
            startTimeout();
            boolean result = this.currentOperation.execute(((BleCommunicator) BleCommunicator).gatt);
            // A retry that fails to start reports 250 through this same method. That call applies
            // the retry test again before it completes the operation.
            if (!result) {
                operationComplete(250);
                processNext();
            }
        } else{
            log.debug("%s operationComplete with {status: %s, currentOperation: %s}",
                OperationQueue.class.getSimpleName(), status, currentOperation);

            // The callback is optional; with no callback the status is only logged.
            if (currentOperation.callback != null) {
                currentOperation.callback.onResult(status);
            }
            // actually remove the operation
            currentOperation = null;
            processNext();
        }
    }

    /**
     * Run the next pending operation if none is running
     */
    public void processNext() {
        synchronized (this) {    // serialize the queue

            // When disconnected nothing is polled. Queued operations wait for a later processNext
            // call.
            if (!deviceState.isConnected()) {
                log.info("%s device not connected when attempting to process",
                        this.getClass().getSimpleName());
                return;
            }

            if (currentOperation != null) {
                log.debug("%s Current operation was not null when attempting to process",
                        this.getClass().getSimpleName());
                return;
            }

            // Clears the previous operation's timeout before a new one is started for the next
            // operation.
            cancelTimeout();   // cancel any running timeout

            if (pendingOperations.size() == 0) {
                log.debug("%s Queue empty, process loop stopped",
                        this.getClass().getSimpleName());
                currentOperation = null;
                return;
            }

            // Which operation comes out first depends on the collection: priority order or
            // insertion order.
            currentOperation = pendingOperations.poll();
            log.verbose("%s Processing next operation { currentOperation: %s, " +
                            "size: %d, timeoutRunning: %b }",
                    this.getClass().getSimpleName(),
                    currentOperation,
                    pendingOperations.size(),
                    timeoutTask != null && !timeoutTask.isCancelled());

            if (currentOperation == null) {
                log.error("%s Queue found a null operation during process loop",
                        this.getClass().getSimpleName());
                return;
            }

            // The timeout is started before execute, so it is already running while the operation
            // executes.
            startTimeout();

            boolean result = currentOperation.execute(((BleCommunicator) BleCommunicator).gatt);
            if (!result) {
                cancelTimeout();
                // A failed start is treated like a completion with code 250. It may be retried or
                // passed to the callback.
                operationComplete(250);
            }
        }
    }

    /**
     * Adds an operation to the queue and tries to process the queue
     *
     * @param operation operation to be processed
     */
    public void enqueue(GattOperation operation) {
        synchronized (this) {    // serialize the queue
            pendingOperations.add(operation);
            log.verbose("%s Queueing operation {newSize: %d, newOperation: %s, currentOperation: %s}",
                this.getClass().getSimpleName(),
                pendingOperations.size(), operation, currentOperation);
            // Java monitors are reentrant, so processNext can take this same lock while enqueue
            // still holds it.
            processNext();
        }
    }

    /**
     * Requires a non-null currentOperation, otherwise reading timeoutMs throws
     * NullPointerException. callback must also be non-null, or requireNonNull throws.
     */
    public final void startTimeout() {
        GattOperation operation = currentOperation;
        int timeoutms = operation.timeoutMs;
        Objects.requireNonNull(callback);
        // AsyncTask.execute returns the task itself, which is what cancelTimeout later cancels.
        timeoutTask = new TimeoutTask().execute(
                new TimeoutBundle(timeoutms, operation, this));
    }

    public interface QueueFactory {
        /**
         * Creates the operation queue
         *
         * @param bleCommunicator communicator whose gatt runs the operations
         * @param owner           communicator that reports the connection state
         * @param queueHolder     holder passed on to the queue
         * @return the new queue
         */
        OperationQueue create(BleCommunicatorMarker bleCommunicator,
                              BleCommunicator owner,
                              GattQueueHolder queueHolder);
    }

    /**
     * A PriorityQueue without a comparator uses natural ordering, so each queued GattOperation
     * must be Comparable.
     */
    public static class PriorityQueueFactory implements OperationQueue.QueueFactory {
        @Override
        public OperationQueue create(BleCommunicatorMarker bleCommunicator,
                                     BleCommunicator owner,
                                     GattQueueHolder queueHolder) {
            return new OperationQueue(bleCommunicator, owner,
                    queueHolder, new PriorityQueue<>());
        }
    }

    /**
     * ArrayDeque serves operations strictly in the order they were enqueued.
     */
    public static class ArrayDequeQueueFactory implements OperationQueue.QueueFactory {
        @Override
        public OperationQueue create(BleCommunicatorMarker bleCommunicator,
                                     BleCommunicator owner,
                                     GattQueueHolder queueHolder) {
            return new OperationQueue(bleCommunicator, owner,
                    queueHolder, new ArrayDeque<>());
        }

    }

    /** inner class helper used for the blocking wait in the async task  */
    public static class TimeoutBundle {
        public final int timeoutMs;
        public final GattOperation operation;
        public final OperationQueue owner;

        /**
         * Gathers the timeout length, the operation and its queue into the single argument passed
         * to the timeout task.
         */
        public TimeoutBundle(final int timeout, final GattOperation operation,
                      final OperationQueue owner) {
            this.timeoutMs = timeout;
            this.operation = operation;
            this.owner = owner;
        }
    }
}
