/*
 * Status listener that deletes one pending result from the registry's result map when a status
 * arrives. After that, cancelAll no longer fails a result that has already finished.
 */
package common.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import lib.play.services.core.common.api.PendingCall;

/**
 * Removes a pending result from the {@link PendingRequestRegistry} once it reports a status.
 */
public final class PendingResultRemover implements PendingCall.StatusListener {

    public final BasePendingResult pendingResult;
    public final PendingRequestRegistry registry;

    public PendingResultRemover(PendingRequestRegistry registry, BasePendingResult pendingResult) {
        this.registry = registry;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onResult(Status status) {
        // The status value is ignored; removing a key that is already gone leaves the map
        // unchanged.
        registry.pendingResults.remove(pendingResult);
    }
}
