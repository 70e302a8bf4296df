package moduleinstall;

import android.content.Context;

import app.db.ClientApi;

import eh.ModuleFeatures;

import app.core.TaskFactory;

import java.util.Arrays;

import ji.ApiClientKey;

import kh.ClientBuilder;

import ki.TaskCalls;

import mh.ResultTask;

import rg.ApiFeature;

import sg.ApiClientBase;
import sg.ClientOptions;
import sg.ClientSettings;
import sg.ModuleApi;

import tg.TaskCallBuilder;

import ug.Checks;

import zi.AvailabilityCall;

public final class ModuleInstallClient extends ApiClientBase {
    /**
     * Built once in the static block below and shared by all clients.
     */
    public static final ClientApi API;

    static {
        ApiClientKey clientKey = new ApiClientKey();
        ClientBuilder clientBuilder = new ClientBuilder(4);
        API = new ClientApi("ModuleInstall.API", clientBuilder, clientKey);
    }

    public ModuleInstallClient(Context context, ClientApi api, ClientOptions options, ClientSettings settings) {
        super(context, api, options, settings);
    }

    /**
     * Needs at least one API, and none may be null; otherwise Checks rejects the call.
     */
    public final ResultTask installModules(ModuleApi... apis) {
        int length = apis.length;
        Checks.checkArgument("Please provide at least one OptionalModuleApi.", length > 0);
        for (int i = 0; i < length; i++) {
            Checks.requireNonNull(apis[i], "Requested API must not be null.");
        }
        ModuleAvailabilityRequest moduleAvailabilityRequest = ModuleAvailabilityRequest.collectFeatures(Arrays.asList(apis), false);
        // If the APIs need no features, the task completes at once with AvailabilityResult(0,
        // true) and no service call.
        if (moduleAvailabilityRequest.features.isEmpty()) {
            return TaskFactory.forResult(new xg.AvailabilityResult(0, true));
        }
        TaskCallBuilder builder = TaskCalls.builder();
        // The call needs the availability feature. Missing features are not resolved
        // automatically.
        builder.features = new ApiFeature[]{ModuleFeatures.AVAILABILITY};
        builder.methodKey = 27301;
        builder.requireFeatures = true;
        builder.autoResolveMissingFeatures = false;
        builder.call = new AvailabilityCall(this, moduleAvailabilityRequest);
        return execute(0, builder.build());
    }
}
