/*
 * Sends the builder's ServiceRequest to the connected ServiceClient's binder as a one-way
 * transaction and then completes the task with null. No reply parcel is read, so completion only
 * means the send returned without throwing. Checked exceptions from the binder call leave
 * doExecute unchanged through rethrow, even though the override declares none.
 */
package common.api.internal;

import android.os.Parcel;

import lib.play.services.core.binder.ipc.BinderProxy;
import lib.play.services.core.binder.ipc.ParcelHelper;
import lib.play.services.core.common.Feature;
import lib.play.services.core.common.api.ApiDefinition;
import lib.play.services.core.common.support.BaseClient;
import lib.play.services.core.common.support.ServiceRequest;
import lib.play.services.core.common.support.service.ServiceApi;
import lib.play.services.core.common.support.service.ServiceClient;
import lib.play.services.core.common.support.service.ServiceProxy;
import lib.play.services.core.tasks.TaskSource;

/**
 * Writes the builder's request to the service as a one-way binder call.
 */
public final class ParcelableTaskCall extends TaskApiCall {
    public final TaskApiCall.Builder callback;

    public ParcelableTaskCall(TaskApiCall.Builder callback, Feature[] features, boolean autoResolve,
            int requestCode) {
        super(features, autoResolve, requestCode);
        this.callback = callback;
    }

    @Override
    public final void doExecute(ApiDefinition.AnyClient client, TaskSource taskCompletionSource) {
        try {
            ServiceRequest request = callback.call.request;
            BaseClient serviceClient = (ServiceClient) client;
            ApiDefinition.ClientKey<ServiceClient> clientKey = ServiceApi.CLIENT_KEY;
            // The client must be a ServiceClient whose service is a ServiceProxy, otherwise these
            // casts throw ClassCastException.
            BinderProxy proxy = (ServiceProxy) serviceClient.getService();
            Parcel parcel = Parcel.obtain();
            // The interface token lets the receiving stub check that the parcel targets its
            // descriptor.
            parcel.writeInterfaceToken(proxy.descriptor);
            int flag = ParcelHelper.flag;
            // A leading 0 or 1 tells the receiver whether a request follows; a null request writes
            // only the 0.
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Flag 1 is the one-way flag and the reply parcel is null, so transact does not
                // wait for the service to handle the request.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
            // Skipped when transact throws, so the task only completes after a send that did not
            // throw.
            taskCompletionSource.task.complete(null);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions that this override cannot declare.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so any Throwable, including a checked
        // RemoteException, is thrown unchanged; the RuntimeException return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
