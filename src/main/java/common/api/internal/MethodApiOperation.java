/*
 * Wraps an ApiMethod so the connection layer can run it against the connected client and report
 * failures into it. execute passes the client to the method. Remote errors go to the method, and
 * any runtime error becomes a failed status. A dead service is rethrown so the caller can react.
 * track records the method in the registry's result map and passes b a PendingResultRemover, whose
 * onResult deletes that entry again.
 */
package common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import lib.play.services.core.common.api.ApiDefinition;
import lib.play.services.core.common.api.ApiResult;
import lib.text.format.util.StringAppender;
import util.check.Preconditions;

public final class MethodApiOperation<A extends ApiMethod<? extends ApiResult, ApiDefinition.AnyClient>> extends ApiOperation {
    public final A method;

    public MethodApiOperation(int requestCode, A method) {
        super(requestCode);
        // A null method is rejected here, so the later calls on it need no null checks.
        Preconditions.checkNotNull(method, "Null methods are not runnable.");
        this.method = method;
    }

    @Override
    public final void onStatusError(Status status) {
        try {
            // Any IllegalStateException from setFailedResult is ignored, so reporting a failure
            // never propagates out of this method.
            this.method.setFailedResult(status);
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public final void onExceptionError(Exception e) {
        final String simpleName = e.getClass().getSimpleName();
        final String localizedMessage = e.getLocalizedMessage();
        // Presizes the builder: for an IllegalStateException with message "boom" this is 21 + 2 +
        // 4 = 27; a null message counts as "null", also 4.
        final int length = simpleName.length() + 2 + String.valueOf(localizedMessage).length();
        final String message = StringAppender.append(new StringBuilder(length), simpleName, ": ", localizedMessage);
        final Status status = new Status(10, message);
        try {
            this.method.setFailedResult(status);
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public final void execute(ClientConnection<?> connection) throws DeadObjectException {
        try {
            A method = this.method;
            ApiDefinition.Client client = connection.client;
            Objects.requireNonNull(method);
            try {
                method.run(client);
            } catch (DeadObjectException e) {
                method.onRemoteException(e);
                throw e;
            } catch (RemoteException e) {
                method.onRemoteException(e);
            }
        } catch (RuntimeException e) {
            onExceptionError(e);
        }
    }

    @Override
    public final void track(PendingRequestRegistry pendingApiCalls, boolean x) {
        // The flag decides whether cancelAll fails this result when owned results are excluded.
        pendingApiCalls.pendingResults.put(this.method, x);
        this.method.b(new PendingResultRemover(pendingApiCalls, this.method));
    }
}
