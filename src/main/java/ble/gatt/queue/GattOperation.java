package ble.gatt.queue;

import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;
import java.util.List;

import common.callback.ResultCallback;

/**
 * <p>
 * Defines a queue operation to be performed
 */
public abstract class GattOperation implements Comparable {
    /**
     * Result callback for the operation
     */
    public final ResultCallback<Integer> callback;

    /**
     * Statuses to retry this operations for
     */
    public final List<Integer> retryStatuses;

    /**
     * Priority to execute this operation with
     */
    public final int priority;

    /**
     * Time the operation will wait before abort if no response by monitoring thread
     */
    public int timeoutMs = 12 * 1000;

    /**
     * Number of times this operation has executed
     */
    public int executionCount;

    /**
     * Default priority is 1 and the retry list starts empty, so only the queue's fixed codes
     * trigger a retry.
     */
    public GattOperation(ResultCallback<Integer> resultCallback) {
        this(resultCallback, 1);
    }

    /**
     * @param resultCallback callback to retrieve results with
     */
    public GattOperation(ResultCallback<Integer> resultCallback, int thePriority) {
        callback = resultCallback;
        priority = thePriority;
        retryStatuses = new ArrayList<>();
    }

    /**
     * @param resultCallback callback to retrieve results with
     */
    public GattOperation(ResultCallback<Integer> resultCallback,
                          List<Integer> shouldRetryStatuses) {
        // The caller's list is kept as given, so later changes to it change which statuses retry.
        callback = resultCallback;
        priority = 1;
        retryStatuses = shouldRetryStatuses;
    }

    /**
     * Called by the process queue to execute the operation on the given gatt instance
     *
     * @param gatt gatt instance to run the operation on, may be null
     * @return true if the gatt operation has successfully started, false otherwise
     */
    public abstract boolean execute(BluetoothGatt gatt);

    /**
     * The comparison is reversed so a higher priority sorts first and a PriorityQueue polls it
     * first. For example, a default operation at 1 runs before a notification operation at 0.
     */
    @Override
    public int compareTo(Object o) {
        return Integer.compare(((GattOperation) o).priority, priority);
    }
}
