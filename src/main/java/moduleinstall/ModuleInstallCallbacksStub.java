/*
 * Binder callback stub that turns incoming module-install transactions into results on a
 * TaskCompletionSource. dispatchTransaction reads a Status and a response from the parcel for
 * codes 1 and 2, checks that the parcel was fully read, and calls the matching method. Each stub
 * accepts only the result kind chosen by callbackKind: 0 for availability and 1 for install. Any
 * other result throws UnsupportedOperationException. Codes 3 and 4 are read and then always
 * rejected, and other codes return false.
 */
package moduleinstall;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import eh.BaseBinderStub;
import eh.ParcelCodec;

import app.core2.TaskResultHelper;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleInstallCallbacksStub extends BaseBinderStub implements ModuleInstallCallbacks {
    /**
     * Selects the one result this stub accepts: 0 for availability, 1 for install; any other value
     * makes both result methods throw.
     */
    public final int callbackKind;
    /**
     * Completed through TaskResultHelper.setResult with the incoming status and response.
     */
    public final TaskCompletionSource taskSource;

    public ModuleInstallCallbacksStub(ModuleInstallClient moduleInstallClient, TaskCompletionSource source, int i) {
        super(0, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
        this.callbackKind = i;
        this.taskSource = source;
    }

    @Override
    public void onAvailabilityResult(Status status, ModuleAvailabilityResponse availabilityResult) {
        switch (this.callbackKind) {
            case 0:
                TaskResultHelper.setResult(status, availabilityResult, this.taskSource);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onInstallResult(Status status, ModuleInstallResponse installResult) {
        switch (this.callbackKind) {
            case 1:
                TaskResultHelper.setResult(status, installResult, this.taskSource);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        Status status;
        // Code 1 carries a Status followed by a ModuleAvailabilityResponse, read in that order,
        // because the parcel is read sequentially.
        if (i == 1) {
            status = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
            ModuleAvailabilityResponse availabilityResult = (ModuleAvailabilityResponse) ParcelCodec.readParcelable(parcel, ModuleAvailabilityResponse.CREATOR);
            ParcelCodec.checkFullyRead(parcel);
            onAvailabilityResult(status, availabilityResult);
        } else if (i == 2) {
            status = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
            ModuleInstallResponse installResult = (ModuleInstallResponse) ParcelCodec.readParcelable(parcel, ModuleInstallResponse.CREATOR);
            ParcelCodec.checkFullyRead(parcel);
            onInstallResult(status, installResult);
        } else if (i == 3) {
            Status status2 = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
            ModuleInstallIntentResponse intentResult = (ModuleInstallIntentResponse) ParcelCodec.readParcelable(parcel, ModuleInstallIntentResponse.CREATOR);
            ParcelCodec.checkFullyRead(parcel);
            // Code 3 carries a status and an intent response, yet always ends in an exception,
            // since no callback here accepts intent results.
            throw new UnsupportedOperationException();
        } else if (i != 4) {
            // Codes other than 1 to 4 return false without reading the parcel.
            return false;
        } else {
            Status status3 = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
            ParcelCodec.checkFullyRead(parcel);
            throw new UnsupportedOperationException();
        }
        // Only codes 1 and 2 reach this line, and a callback whose kind does not match has already
        // thrown above.
        return true;
    }
}
