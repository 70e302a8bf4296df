package app.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ResultBuilder {

    /**
     * The future that the resolver completes through its completer. The resolver runs at once;
     * an exception from it fails the future instead of propagating.
     */
    public static <T> ListenableFuture<T> buildAndRun(CallbackToFutureAdapter.Resolver<T> resolver) {
        return CallbackToFutureAdapter.getFuture(resolver);
    }
}
