package app.session;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import ck.b_2;
import ck.c_2;
import ck.d_2;

public final class ServiceProvider implements b_2 {
    public final int kind;
    public final c_2 appContextProvider;
    public final d_2 blockingDispatcherProvider;

    /**
     * The two constructors differ only in parameter order, and that order alone selects the kind.
     */
    public ServiceProvider(c_2 contextFactory, d_2 dispatcherProvider) {
        this.kind = 0;
        this.appContextProvider = contextFactory;
        this.blockingDispatcherProvider = dispatcherProvider;
    }

    public ServiceProvider(d_2 dispatcherProvider, c_2 contextFactory) {
        this.kind = 1;
        this.blockingDispatcherProvider = dispatcherProvider;
        this.appContextProvider = contextFactory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.appContextProvider.V;
                ml.h blockingDispatcher = (ml.h) this.blockingDispatcherProvider.get();
                Intrinsics.checkNotNullParameter(context, "appContext");
                Intrinsics.checkNotNullParameter(blockingDispatcher, "blockingDispatcher");
                // Kind 0 of MultiFunction is the handler that logs a corrupted store.
                yc.c_2 corruptionHandler = new yc.c_2(14, new MultiFunction(0));
                return SessionsComponent.createDataStore(dk.h.a, corruptionHandler, po.v_2.b(blockingDispatcher), new a9.b_2(context, 1));
            default:
                // In kind 1 the dispatcher provider yields an ApplicationInfo and the context
                // provider holds the dispatcher, so the field names do not fit this kind.
                ApplicationInfo appInfo = (ApplicationInfo) this.blockingDispatcherProvider.get();
                ml.h dispatcher = (ml.h) this.appContextProvider.V;
                return new dk.d_2(appInfo, dispatcher);
        }
    }
}
