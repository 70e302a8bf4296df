package cameraimpl;

import java.util.List;
import java.util.concurrent.Executor;

/** Hands a result or an error to {@code callback}, on {@code executor}. */
public final class ForwardingCallbackToExecutor {
    /** Receives the outcome. */
    public interface Callback {
        void onResult(List result);

        void onError(Throwable error);
    }

    public final Executor executor;
    public final Callback callback;

    public ForwardingCallbackToExecutor(Executor executor, Callback callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
