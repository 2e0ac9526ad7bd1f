package common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * An operation run against a connected client. Failures are reported through
 * {@link #onStatusError(Status)} or {@link #onExceptionError(Exception)}.
 */
public abstract class ApiOperation {

    /**
     * Generates a status which represents a remote exception thrown via the binder interface.
     *
     * @param e The exception thrown
     * @return The status which represents the exception.
     */
    public static Status statusFromRemoteException(RemoteException e) {
        // Example: a DeadObjectException with message "x" gives code 19 and "DeadObjectException:
        // x". A null message appears as "null".
        return new Status(19,  e.getClass().getSimpleName() + ": "
                + e.getLocalizedMessage());
    }

    /**
     * The request code given by the subclass.
     */
    public final int requestId;

    /**
     * Subclasses pass a fixed code. ResultApiOperation rejects code 2 when its call auto-resolves.
     */
    public ApiOperation(int requestId) {
        this.requestId = requestId;
    }

    /**
     * Reports a failure described by a status.
     *
     * @param status the reason for the failure
     */
    public abstract void onStatusError(Status status);

    /**
     * Reports a failure described by an exception.
     *
     * @param e the reason for the failure
     */
    public abstract void onExceptionError(Exception e);

    /**
     * Performs the operation with the client of the given connection.
     *
     * @param connection The connection over which the service was connected.
     * @throws DeadObjectException if the remote service has died.
     */
    public abstract void execute(ClientConnection<?> connection) throws DeadObjectException;

    /**
     * Registers this request with the given registry.
     *
     * @param pendingApiCalls The collection of currently tracked API calls
     * @param track The flag stored with the request
     */
    public abstract void track(PendingRequestRegistry pendingApiCalls, boolean track);
}
