/*
 * Adapts a Callable into a one-shot scheduled future with a fixed trigger time in wall-clock
 * milliseconds. The constructor builds a ListenableFuture through ResultBuilder from a
 * ResolverTask given this object, the handler and the callable. cancel, get, isDone and
 * isCancelled all defer to that resolver. run takes whatever completer is stored in resultRef and
 * completes it with the callable's result or exception.
 */
package executors;

import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import app.core.ResultBuilder;

import db.ResolverTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class HandlerScheduledFuture implements RunnableScheduledFuture {
    public final Callable callable;
    public final ListenableFuture resolver;
    /**
     * getAndSet(null) in run means a completer stored here is consumed by at most one run call;
     * later calls find null and do nothing.
     */
    public final AtomicReference resultRef = new AtomicReference(null);
    /**
     * An absolute epoch time, compared with System.currentTimeMillis in getDelay.
     */
    public final long triggerTimeMillis;

    public HandlerScheduledFuture(Handler handler, long triggerTimeMillis, Callable callable) {
        this.triggerTimeMillis = triggerTimeMillis;
        this.callable = callable;
        this.resolver = ResultBuilder.buildAndRun(new ResolverTask(this, handler, callable, 25, false));
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.resolver.cancel(mayInterruptIfRunning);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        Delayed delayed = (Delayed) other;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Orders by remaining delay: an item due in 100 ms sorts before one due in 500 ms, and a
        // past-due item has a negative delay and sorts first.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, ExecutionException {
        return this.resolver.get();
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        // Trigger 2000 and now 1500 give 500 in milliseconds but 0 in seconds, because convert
        // truncates. The result turns negative once the trigger time has passed.
        return timeUnit.convert(this.triggerTimeMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.resolver.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.resolver.isDone();
    }

    @Override // java.util.concurrent.RunnableScheduledFuture
    public final boolean isPeriodic() {
        return false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.resultRef.getAndSet(null);
        if (completer != null) {
            try {
                // An exception from the callable fails the future instead of escaping from run.
                completer.set(this.callable.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        }
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.resolver.get(timeout, timeUnit);
    }
}
