/*
 * Supplies one of two objects, chosen by which constructor built it: the session-configs DataStore
 * for kind 0, or the remote settings fetcher for kind 1. Both inputs are pulled from the stored
 * providers only when get runs.
 */
package app.session;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ServiceProvider implements Factory {
    /**
     * The constructors differ only in parameter order, and that order alone sets kind to 0 or 1.
     */
    public final int kind;
    public final InstanceFactory appContextProvider;
    public final Provider blockingDispatcherProvider;

    public ServiceProvider(InstanceFactory contextFactory, Provider dispatcherProvider) {
        this.kind = 0;
        this.appContextProvider = contextFactory;
        this.blockingDispatcherProvider = dispatcherProvider;
    }

    public ServiceProvider(Provider dispatcherProvider, InstanceFactory contextFactory) {
        this.kind = 1;
        this.blockingDispatcherProvider = dispatcherProvider;
        this.appContextProvider = contextFactory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.appContextProvider.get();
                kotlin.coroutines.CoroutineContext blockingDispatcher = (kotlin.coroutines.CoroutineContext) this.blockingDispatcherProvider.get();
                Intrinsics.checkNotNullParameter(context, "appContext");
                Intrinsics.checkNotNullParameter(blockingDispatcher, "blockingDispatcher");
                // MultiFunction(0) produces the replacement SessionConfigs used when the stored
                // file cannot be read.
                androidx.datastore.core.handlers.ReplaceFileCorruptionHandler corruptionHandler = new androidx.datastore.core.handlers.ReplaceFileCorruptionHandler(new MultiFunction(0));
                // The file lambda is not called here, so the path under the app context is
                // resolved only when the store invokes it.
                return SessionsComponent.createDataStore(com.google.firebase.sessions.settings.SessionConfigsSerializer.INSTANCE, corruptionHandler, kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(blockingDispatcher), () -> androidx.datastore.DataStoreFile.dataStoreFile(context, "aqs/sessionConfigsDataStore.data"));
            default:
                // In kind 1 the fields hold other types than their names say:
                // blockingDispatcherProvider yields ApplicationInfo and appContextProvider yields
                // the dispatcher, following the second constructor's argument order.
                ApplicationInfo appInfo = (ApplicationInfo) this.blockingDispatcherProvider.get();
                kotlin.coroutines.CoroutineContext dispatcher = (kotlin.coroutines.CoroutineContext) this.appContextProvider.get();
                return SessionsComponent.remoteSettingsFetcher(appInfo, dispatcher);
        }
    }
}
