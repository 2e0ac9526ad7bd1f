/*
 * Task operation with request id 4 that resolves its Boolean task to false when the connection has
 * no listener record under its stored key. runCall looks up that record with remove, while the
 * feature checks only read it. With no record, the checks report no required features and refuse
 * auto-resolve.
 */
package common.api.internal;

import lib.play.services.core.common.Feature;
import lib.play.services.core.tasks.TaskSource;

public final class ApiAvailabilityCheck extends TaskApiOperation<Boolean> {

    public final ApiKey<?> apiKey;

    public ApiAvailabilityCheck(ApiKey<?> apiKey, TaskSource<Boolean> taskSource) {
        super(4, taskSource);
        this.apiKey = apiKey;
    }

    @Override
    public final void runCall(ClientConnection<?> connection) {
        ConnectionRecord clientInfo = (ConnectionRecord) connection.listenerRecords.remove(this.apiKey);
        if (clientInfo != null) {
            throw null;
        }
        // Reached when remove found no record for the key, so the task resolves to false.
        this.taskSource.setResult(Boolean.FALSE);
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection<?> connection) {
        ConnectionRecord clientInfo = (ConnectionRecord) connection.listenerRecords.get(this.apiKey);
        if (clientInfo != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final boolean allowsAutoResolve(ClientConnection<?> connection) {
        ConnectionRecord clientInfo = (ConnectionRecord) connection.listenerRecords.get(this.apiKey);
        if (clientInfo != null) {
            throw null;
        }
        return false;
    }

    /**
     * Left empty, so this operation is never put into pendingTasks and cancelAll has no entry for
     * its task.
     */
    @Override
    public final void track(PendingRequestRegistry pendingApiCalls, boolean x) {
    }
}
