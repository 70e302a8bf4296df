/*
 * GoogleApi client for the ModuleInstall API, whose Api descriptor is built once in a static
 * block. installModules checks its arguments and merges the requested APIs' features into a
 * ModuleAvailabilityRequest. If there are no features, it returns an already completed task.
 * Otherwise it builds a TaskApiCall that runs an AvailabilityCall with the request and submits it
 * through doRead.
 */
package moduleinstall;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import eh.ModuleFeatures;

import app.core.TaskFactory;

import java.util.Arrays;


import kh.ClientBuilder;






import app.core2.Checks;

import zi.AvailabilityCall;

public final class ModuleInstallClient extends GoogleApi {
    public static final Api API;

    static {
        // Runs once when the class loads, so every client instance shares the same key, builder
        // and Api object.
        Api.ClientKey clientKey = new Api.ClientKey();
        ClientBuilder clientBuilder = new ClientBuilder(4);
        API = new Api("ModuleInstall.API", clientBuilder, clientKey);
    }

    public ModuleInstallClient(Context context, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }

    public final Task installModules(OptionalModuleApi... apis) {
        int length = apis.length;
        // An empty argument list fails here, and every element is checked for null before any
        // features are read.
        Checks.checkArgument("Please provide at least one OptionalModuleApi.", length > 0);
        for (int i = 0; i < length; i++) {
            Checks.requireNonNull(apis[i], "Requested API must not be null.");
        }
        // False is passed as includeNoFeatures for every request built here.
        ModuleAvailabilityRequest moduleAvailabilityRequest = ModuleAvailabilityRequest.collectFeatures(Arrays.asList(apis), false);
        // When the given APIs declare no optional features, no remote call is made and the task
        // completes at once with a response built from (true, 0).
        if (moduleAvailabilityRequest.features.isEmpty()) {
            return TaskFactory.forResult(new ModuleAvailabilityResponse(true, 0));
        }
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(ModuleFeatures.AVAILABILITY);
        builder.setMethodKey(27301);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new AvailabilityCall(this, moduleAvailabilityRequest));
        // doRead submits the built call as a read operation and returns the Task that the call
        // completes.
        return doRead(builder.build());
    }
}
