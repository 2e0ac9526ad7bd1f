/*
 * Base for task-backed operations: subclasses supply runCall, and execute maps whatever it throws
 * onto the task source. Both status and exception errors fail the task.
 */
package common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import lib.play.services.core.tasks.TaskSource;

public abstract class TaskApiOperation<ResultT> extends FeatureOperation {
    public final TaskSource<ResultT> taskSource;

    public TaskApiOperation(int requestCode, TaskSource<ResultT> taskSource) {
        super(requestCode);
        this.taskSource = taskSource;
    }

    @Override
    public final void onStatusError(Status status) {
        taskSource.setException(new ApiException(status));
    }

    @Override
    public final void onExceptionError(Exception e) {
        taskSource.setException(e);
    }

    @Override
    public final void execute(ClientConnection<?> connection) throws DeadObjectException {
        try {
            // Never taken; declares the DeadObjectException caught below.
            if (false) {
                throw (DeadObjectException) null;
            }
            runCall(connection);
        } catch (DeadObjectException e) {
            // Unlike other remote errors, a dead service both fails the task and is rethrown, so
            // the caller learns the binder died.
            taskSource.setException(new ApiException(ApiOperation.statusFromRemoteException(e)));
            throw e;
        } catch (RemoteException e) {
            taskSource.setException(new ApiException(ApiOperation.statusFromRemoteException(e)));
        } catch (RuntimeException e) {
            // Runtime errors fail the task with the original exception and do not propagate.
            taskSource.setException(e);
        }
    }

    /**
     * Subclasses run their call here and set the task's result themselves.
     */
    public abstract void runCall(ClientConnection<?> connection);
}
