/*
 * Binder proxy for the module install service that passes its three arguments unchanged to
 * BaseBinderProxy.
 */
package moduleinstall;

import android.os.IBinder;

import eh.BaseBinderProxy;

public final class ModuleInstallServiceProxy extends BaseBinderProxy {
    public ModuleInstallServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
