/*
 * Sends one oneway binder transaction to the module install service, carrying a callback binder
 * and the request, so the task completes later through that callback instead of a reply; the
 * parcel is built and released inside accept.
 */
package zi;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import moduleinstall.ModuleAvailabilityRequest;
import moduleinstall.ModuleInstallCallbacksStub;
import moduleinstall.ModuleInstallClient;
import moduleinstall.ModuleInstallGmsClient;
import moduleinstall.ModuleInstallServiceProxy;

/**
 * Asks the module install service whether the request's features are available (call 1); the
 * answer comes back through an availability callback stub that completes the task.
 */
public final class AvailabilityCall implements RemoteCall {
    public final ModuleInstallClient client;
    public final ModuleAvailabilityRequest request;

    public AvailabilityCall(ModuleInstallClient client, ModuleAvailabilityRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void accept(Object gmsClient, Object source) throws RemoteException {
        ModuleInstallServiceProxy service = (ModuleInstallServiceProxy) ((ModuleInstallGmsClient) gmsClient).getService();
        ModuleInstallCallbacksStub callbacks = new ModuleInstallCallbacksStub(client, (TaskCompletionSource) source, 0);
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(service.descriptor);
            data.writeStrongBinder(callbacks.asBinder());
            // The 1 marks a non-null parcelable ahead of its fields, the layout AIDL-style stubs
            // read before unmarshalling the request.
            data.writeInt(1);
            request.writeToParcel(data, 0);
            // Oneway with no reply parcel, so transact returns at once.
            service.remote.transact(1, data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally so the pooled parcel goes back even if transact throws.
            data.recycle();
        }
    }
}
