/*
 * GmsClient subclass that connects to the module install service. It supplies the service
 * descriptor, the start action, a minimum services APK version and the feature list. It wraps the
 * service's IBinder in a ModuleInstallServiceProxy, reusing a local object of that type when the
 * binder provides one. Client telemetry is turned on.
 */
package moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.GmsClient;

import eh.ModuleFeatures;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.ClientSettings;

public final class ModuleInstallGmsClient extends GmsClient {
    @Override
    public final int getMinApkVersion() {
        // Minimum services APK version this client requires before it connects.
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // For a binder in the same process, queryLocalInterface can return the local object, which
        // is reused when it already is a ModuleInstallServiceProxy.
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
        if (iInterfaceQueryLocalInterface instanceof ModuleInstallServiceProxy) {
            return (ModuleInstallServiceProxy) iInterfaceQueryLocalInterface;
        }
        // Otherwise a new proxy wraps the binder using the same descriptor that
        // getServiceDescriptor returns.
        return new ModuleInstallServiceProxy(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService", 0);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ModuleFeatures.ALL;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor string used in createServiceInterface above.
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final String getStartServiceAction() {
        // Intent action used to start and locate the service this client binds to.
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    public ModuleInstallGmsClient(Context context, Looper looper, int i, ClientSettings settings, ConnectionCallbacks connectionListener, OnConnectionFailedListener failureListener) {
        super(context, looper, i, settings, connectionListener, failureListener);
    }
}
