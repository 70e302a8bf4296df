/*
 * Supplies Play services with a client factory. buildClient disregards options and returns a
 * module install client built from the given context, looper, settings and listeners.
 */
package kh;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import moduleinstall.ModuleInstallGmsClient;

/** Builds the service client of an API; {@code kind} 4 is the module install client (service 308). */
public final class ClientBuilder extends Api.AbstractClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener failureListener) {
        // The same client is built whatever value kind holds.
        return new ModuleInstallGmsClient(context, looper, 308, settings, callbacks, failureListener);
    }
}
