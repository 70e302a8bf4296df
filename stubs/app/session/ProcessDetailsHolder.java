package app.session;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Stands in for the process data manager of a newer Firebase Sessions (3.x) that isn't served (the
 * registry serves 2.0.7 only): it holds the app context and this process's details, looked up from
 * the context the first time they are needed.
 */
public final class ProcessDetailsHolder {
    public final Context context;
    public final Lazy currentProcess;

    public ProcessDetailsHolder(Context context) {
        this.context = context;
        this.currentProcess = LazyKt.lazy(new LazyValueSupplier(this, 1));
    }
}
