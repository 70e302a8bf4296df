package db;

import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Callable;

import executors.HandlerScheduledFuture;

/**
 * Links a HandlerScheduledFuture to its completer: the completer is stored on the future (whose
 * run completes it with the callable's result), and cancelling the future removes its pending
 * run from the handler.
 */
public final class ResolverTask implements CallbackToFutureAdapter.Resolver<Object> {
    public final HandlerScheduledFuture future;
    public final Handler handler;
    public final Callable callable;
    public final int kind;
    public final boolean flag;

    public ResolverTask(HandlerScheduledFuture future, Handler handler, Callable callable, int kind, boolean flag) {
        this.future = future;
        this.handler = handler;
        this.callable = callable;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        completer.addCancellationListener(new Runnable() {
            @Override
            public void run() {
                if (future.resultRef.getAndSet(null) != null) {
                    handler.removeCallbacks(future);
                }
            }
        }, Runnable::run);
        future.resultRef.set(completer);
        return "HandlerScheduledFuture-" + callable;
    }
}
