/*
 * Base for calls that run on a connected client and complete a TaskSource, carrying the features
 * they need, an auto-resolve flag and a request code.
 */
package common.api.internal;

import lib.play.services.core.common.Feature;
import lib.play.services.core.common.api.ApiDefinition;
import lib.play.services.core.common.support.service.ServiceCall;
import lib.play.services.core.tasks.TaskSource;

public abstract class TaskApiCall<A extends ApiDefinition.AnyClient, ResultT> {
    public final Feature[] features;
    public final boolean autoResolve;
    public final int requestCode;

    public TaskApiCall(Feature[] features, boolean autoResolve,
            int requestCode) {
        this.features = features;
        // Auto-resolve is kept only when features are given: null features with true yields false.
        this.autoResolve = (features != null) && autoResolve;
        this.requestCode = requestCode;
    }

    public abstract void doExecute(A client, TaskSource<ResultT> taskCompletionSource);

    /**
     * Mutable holder for a service call, its features and auto-resolve, which defaults to true;
     * ParcelableTaskCall reads the request from its call.
     */
    public static class Builder<A extends ApiDefinition.AnyClient, ResultT> {
        public ServiceCall<A, TaskSource<ResultT>> call;
        public boolean autoResolve = true;
        public Feature[] features;
    }
}
