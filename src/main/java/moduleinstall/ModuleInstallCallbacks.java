package moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

/**
 * Binder callbacks for availability and install requests, each with a Status.
 */
public interface ModuleInstallCallbacks extends IInterface {
    void onAvailabilityResult(Status status, xg.AvailabilityResult response);

    void onInstallResult(Status status, xg.InstallResult response);
}
