package app.session;

import android.os.Build;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.Serializer;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.sessions.InstallationId;
import com.google.firebase.sessions.ProcessDetails;
import com.google.firebase.sessions.settings.RemoteSettingsFetcher;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stands in for the part of a newer Firebase Sessions (3.x) that isn't served (the registry serves
 * 2.0.7 only). R8 merged the companion objects of its classes into this one class, told apart by
 * kind: kind 3 is InstallationId's companion (StringPair.factory), whose create reads the
 * installation's id and auth token. The statics are the helpers of its component's module. The work
 * itself is done by the served 2.0.7 classes.
 */
public final class SessionsComponent {
    public final int kind;

    public SessionsComponent(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 3: reads the Firebase installation id and auth token of the given installations (an empty
     * string for either that can't be read) and returns them as a StringPair. A suspended call resumes
     * through ContinuationWrapper2, which re-enters here with a null first argument.
     */
    public final Object invoke(Object installations, Continuation continuation) {
        if (this.kind != 3) {
            throw new UnsupportedOperationException("Only InstallationId's companion (kind 3) creates an id, not kind " + this.kind);
        }
        ContinuationWrapper2 frame;
        if (continuation instanceof ContinuationWrapper2 && (((ContinuationWrapper2) continuation).result & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationWrapper2) continuation;
            frame.result -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationWrapper2(this, continuation);
        }
        Object value;
        if (frame.result == 0) {
            frame.result = 1;
            value = InstallationId.Companion.create((FirebaseInstallationsApi) installations, frame);
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
        } else {
            value = frame.value;
            ResultKt.throwOnFailure(value);
        }
        InstallationId id = (InstallationId) value;
        return new StringPair(id.getFid(), id.getAuthToken());
    }

    /** A file data store with the given serializer, corruption handler, scope and file, and no migrations. */
    public static DataStore createDataStore(Serializer serializer, ReplaceFileCorruptionHandler corruptionHandler,
                                            CoroutineScope scope, Function0 produceFile) {
        return DataStoreFactory.INSTANCE.create(serializer, corruptionHandler, CollectionsKt.emptyList(), scope, produceFile);
    }

    /**
     * The fetcher of the sessions' remote settings for this app, run on the blocking dispatcher: the
     * served fetcher, given the app's info in the served library's form.
     */
    public static RemoteSettingsFetcher remoteSettingsFetcher(ApplicationInfo appInfo, CoroutineContext blockingDispatcher) {
        AndroidApplicationInfo androidAppInfo = appInfo.androidAppInfo;
        ArrayList<ProcessDetails> processes = new ArrayList<>();
        for (Object process : androidAppInfo.appProcessDetails) {
            processes.add(processDetails((RunningProcess) process));
        }
        com.google.firebase.sessions.AndroidApplicationInfo servedAndroidAppInfo = new com.google.firebase.sessions.AndroidApplicationInfo(
                androidAppInfo.packageName, androidAppInfo.versionName, androidAppInfo.appBuildVersion, Build.MANUFACTURER,
                processDetails(androidAppInfo.currentProcessDetails), processes);
        com.google.firebase.sessions.ApplicationInfo servedAppInfo = new com.google.firebase.sessions.ApplicationInfo(
                appInfo.appId, Build.MODEL, "3.0.6", Build.VERSION.RELEASE,
                com.google.firebase.sessions.LogEnvironment.LOG_ENVIRONMENT_PROD, servedAndroidAppInfo);
        return new RemoteSettingsFetcher(servedAppInfo, blockingDispatcher, "firebase-settings.crashlytics.com");
    }

    private static ProcessDetails processDetails(RunningProcess process) {
        return new ProcessDetails(process.name, process.pid, process.importance, process.isDefaultProcess);
    }
}
