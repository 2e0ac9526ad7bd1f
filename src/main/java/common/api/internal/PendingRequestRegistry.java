package common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import lib.play.services.core.tasks.TaskSource;

/**
 * Tracks pending results and task sources so that they can be failed together.
 */
public final class PendingRequestRegistry {

    // Each tracked request maps to a flag; flagged requests are failed even when owned results
    // are skipped. Weak keys let requests that are no longer referenced drop out.
    // The maps are copied under their own lock before they are walked.
    public final Map<BasePendingResult<?>, Boolean> pendingResults =
            Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());

    /**
     * This follows the same rules as pendingResults. TaskRemover drops an entry when its task
     * completes.
     */
    public final Map<TaskSource<?>, Boolean> pendingTasks =
            Collections.synchronizedMap(new WeakHashMap<TaskSource<?>, Boolean>());

    /**
     * Fails the tracked requests with the given status.
     *
     * @param includeOwnedResults If true then all tracked requests are failed.
     *            Otherwise, only those tracked with {@code true} are failed.
     */
    public final void cancelAll(boolean includeOwnedResults, Status reason) {
        Map<BasePendingResult<?>, Boolean> resultsCopy;
        synchronized (pendingResults) {
            resultsCopy = new HashMap<>(pendingResults);
        }

        Map<TaskSource<?>, Boolean> tasksCopy;
        synchronized (pendingTasks) {
            tasksCopy = new HashMap<>(pendingTasks);
        }

        // Walking copies means removers firing during the loop do not disturb it, and no lock is
        // held while callbacks run.
        for (Map.Entry<BasePendingResult<?>, Boolean> entry : resultsCopy.entrySet()) {
            if (includeOwnedResults || entry.getValue()) {
                entry.getKey().d(reason);
            }
        }

        for (Map.Entry<TaskSource<?>, Boolean> entry : tasksCopy.entrySet()) {
            if (includeOwnedResults || entry.getValue()) {
                // Each task source gets its own ApiException wrapping the same status.
                entry.getKey().setException(new ApiException(reason));
            }
        }
    }
}
