/*
 * Binder interface with two result callbacks, each delivering a Status with either an availability
 * response or an install response.
 */
package moduleinstall;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface ModuleInstallCallbacks extends IInterface {
    void onAvailabilityResult(Status status, ModuleAvailabilityResponse response);

    void onInstallResult(Status status, ModuleInstallResponse response);
}
