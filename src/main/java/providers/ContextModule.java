package providers;

import android.content.Context;

/** Provides the application context to the objects built from it. */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
