/*
 * Runs a TaskApiCall against the connected client and feeds its outcome into a TaskSource. execute
 * hands the client and task source to doExecute. Remote errors become status-based exceptions and
 * runtime errors fail the task directly, while a dead service is rethrown to the caller. The
 * call's features and auto-resolve flag answer the feature checks. track keeps the task source in
 * the registry until its task completes.
 */
package common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import lib.play.services.core.common.Feature;
import lib.play.services.core.common.api.ApiDefinition;
import lib.play.services.core.tasks.TaskSource;
import util.check.Preconditions;

public final class ResultApiOperation<ResultT> extends FeatureOperation {
    public final TaskApiCall<ApiDefinition.AnyClient, ResultT> method;
    public final TaskSource<ResultT> taskSource;
    public final ExceptionMapper resultConverter;

    public ResultApiOperation(int requestCode, TaskApiCall<ApiDefinition.AnyClient, ResultT> method,
            TaskSource<ResultT> taskSource, ExceptionMapper factory) {
        super(requestCode);
        this.taskSource = taskSource;
        this.method = method;
        this.resultConverter = factory;
        // Request code 2 cannot be combined with auto-resolve; since TaskApiCall turns autoResolve
        // off when features is null, a call without features never fails this check.
        if (requestCode == 2 && method.autoResolve) {
            throw new IllegalArgumentException(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing "
                            + "features.");
        }
    }

    @Override
    public final void onStatusError(Status status) {
        Objects.requireNonNull(resultConverter);
        this.taskSource.setException(Preconditions.toException(status));
    }

    @Override
    public final void onExceptionError(Exception e) {
        this.taskSource.setException(e);
    }

    @Override
    public final void execute(ClientConnection<?> connection) {
        try {
            try {
                // Never taken; declares the DeadObjectException caught below.
                if (false) {
                    throw (DeadObjectException) null;
                }
                this.method.doExecute(connection.client, this.taskSource);
            } catch (DeadObjectException e) {
                // A dead service propagates to the caller and the task is left unset here, unlike
                // in TaskApiOperation.
                throw e;
            } catch (RemoteException e) {
                // Other remote errors become status-based exceptions on the task and do not
                // propagate.
                Status status = ApiOperation.statusFromRemoteException(e);
                Objects.requireNonNull(this.resultConverter);
                this.taskSource.setException(Preconditions.toException(status));
            } catch (RuntimeException e) {
                // Runtime errors fail the task with the original exception.
                this.taskSource.setException(e);
            }
        } catch (Throwable undeclared) {
            // Any Throwable reaching here, including the rethrown DeadObjectException, leaves
            // through rethrow without being wrapped.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void track(PendingRequestRegistry pendingApiCalls, boolean x) {
        // The flag decides whether cancelAll fails this task when owned results are excluded;
        // TaskRemover deletes the entry once the task completes.
        pendingApiCalls.pendingTasks.put(this.taskSource, x);
        this.taskSource.task.addCompletionListener(new TaskRemover(pendingApiCalls, this.taskSource));
    }

    @Override
    public final boolean allowsAutoResolve(ClientConnection<?> connection) {
        return this.method.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection<?> connection) {
        return this.method.features;
    }

    // Rethrows checked exceptions that this override cannot declare.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave a method that does not declare it.
        throw (T) thrown;
    }
}
