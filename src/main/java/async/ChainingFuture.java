/*
 * Chains two asynchronous steps into one future. run waits for inputFuture, passes its value to
 * function, and completes this future with the outcome of the future the function returns. It
 * completes through the completer inherited from ForwardingFuture. cancel, get and run share three
 * pieces of state: delegateFuture holds the in-flight second step so cancel can reach it,
 * resultQueue hands the cancel's interrupt flag to run, and doneLatch tells get that run has
 * finished. A failure or cancellation at either step fails or cancels this future.
 */
package async;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import core.Executors;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainingFuture extends ForwardingFuture implements Runnable {
    public AsyncFunction function;
    public ListenableFuture inputFuture;
    public volatile ListenableFuture delegateFuture;
    /**
     * Capacity 1 is enough because the flag is put only after delegate.cancel succeeds, which can
     * happen once, and run takes it at most once.
     */
    public final LinkedBlockingQueue resultQueue = new LinkedBlockingQueue(1);
    /**
     * Counted down in run's finally on every path, so the blocking gets can wait for run to end
     * before reading delegateFuture.
     */
    public final CountDownLatch doneLatch = new CountDownLatch(1);

    public ChainingFuture(AsyncFunction function, ListenableFuture inputFuture) {
        this.function = function;
        // Throws NullPointerException for a null input before anything is stored.
        inputFuture.getClass();
        this.inputFuture = inputFuture;
    }

    /**
     * Blocks until an element arrives and retries after each interrupt. Afterwards it re-asserts
     * the thread's interrupt flag so the caller still sees it.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue queue) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return queue.take();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Cancels this future and, only if that succeeded, forwards the request to both steps. The
     * flag is queued before either step is cancelled, so run, which may already have seen the
     * cancelled state, is not left waiting for it.
     */
    @Override
    public final boolean cancel(boolean z) {
        boolean cancel = delegate.cancel(z);
        if (cancel) {
            LinkedBlockingQueue queue = resultQueue;
            Boolean value = z;
            boolean interrupted = false;
            try {
                while (true) {
                    try {
                        // Retried until stored, so an interrupt here cannot lose the flag that run
                        // waits for.
                        queue.put(value);
                        break;
                    } catch (InterruptedException ignored) {
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // Both fields may already be null after run or completeFrom cleared them, hence the
            // checks.
            Future future = inputFuture;
            if (future != null) {
                future.cancel(z);
            }
            Future future2 = delegateFuture;
            if (future2 != null) {
                future2.cancel(z);
            }
        }
        return cancel;
    }

    /**
     * Waits stage by stage. A failing input makes future.get throw its ExecutionException here.
     * doneLatch then ensures run has set delegateFuture, and only after that is the final outcome
     * read from delegate.
     */
    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        if (!delegate.isDone()) {
            // Read into a local once, because run nulls the field in its finally.
            Future future = inputFuture;
            if (future != null) {
                future.get();
            }
            doneLatch.await();
            Future future2 = delegateFuture;
            if (future2 != null) {
                future2.get();
            }
        }
        return delegate.get();
    }

    /**
     * Follows the same sequence as get(), but all stages share one time budget. The budget is held
     * in nanoseconds and shrinks by the time each wait took. For example, 2 ms becomes 2,000,000
     * ns, and if the input takes 600,000 ns the latch may wait 1,400,000 ns.
     */
    @Override
    public final Object get(long j, TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit timeUnit2 = timeUnit;
        long j2 = j;
        if (!delegate.isDone()) {
            TimeUnit timeUnit3 = TimeUnit.NANOSECONDS;
            if (timeUnit2 != timeUnit3) {
                long convert = timeUnit3.convert(j2, timeUnit2);
                timeUnit2 = timeUnit3;
                j2 = convert;
            }
            Future future = inputFuture;
            if (future != null) {
                long nanoTime = System.nanoTime();
                future.get(j2, timeUnit2);
                // Math.max stops a clock reading that goes backwards from enlarging the budget.
                long j3 = j2 - Math.max(0L, System.nanoTime() - nanoTime);
                j2 = j3;
            }
            long nanoTime2 = System.nanoTime();
            // If the latch has not reached zero when the budget runs out, run is still working,
            // and that surfaces as a timeout.
            if (!doneLatch.await(j2, timeUnit2)) {
                throw new TimeoutException();
            }
            j2 = j2 - Math.max(0L, System.nanoTime() - nanoTime2);
            Future future2 = delegateFuture;
            if (future2 != null) {
                future2.get(j2, timeUnit2);
            }
        }
        return delegate.get(j2, timeUnit2);
    }

    /**
     * Reads the input's outcome, calls function with the value, and arranges for completeFrom to
     * run when the returned future finishes.
     */
    @Override
    public final void run() {
        try {
            Object input;
            try {
                input = ContainerFragment.getUninterruptibly(inputFuture);
            } catch (CancellationException e0) {
                // A cancelled input cancels this future without interrupting.
                cancel(false);
                return;
            } catch (ExecutionException e) {
                // Fails this future with the input's own failure rather than the
                // ExecutionException wrapper.
                Throwable cause = e.getCause();
                Completer completer = this.completer;
                if (completer != null) {
                    completer.setException(cause);
                }
                return;
            }
            ListenableFuture apply = function.apply(input);
            delegateFuture = apply;
            // If this future was cancelled while function ran, the new step is cancelled at once
            // with the interrupt flag that cancel queued. take waits in case that put has not
            // happened yet.
            if (delegate.isCancelled()) {
                apply.cancel((Boolean) takeUninterruptibly(resultQueue));
                delegateFuture = null;
            } else {
                // completeFrom runs only once apply is done.
                apply.addListener(
                        () -> completeFrom(apply),
                        Executors.background());
            }
        } catch (UndeclaredThrowableException e2) {
            // The wrapped cause, not the wrapper, becomes this future's failure.
            Throwable cause = e2.getCause();
            Completer completer = this.completer;
            if (completer != null) {
                completer.setException(cause);
            }
            return;
        } catch (Exception e3) {
            Completer completer = this.completer;
            if (completer != null) {
                completer.setException(e3);
            }
            return;
        } catch (Error e4) {
            Completer completer = this.completer;
            if (completer != null) {
                completer.setException(e4);
            }
            return;
        } finally {
            // Dropped so the function and input can be collected once run ends. cancel and get
            // read these fields with null checks.
            function = null;
            inputFuture = null;
            // Runs last, after delegateFuture is set or the step has failed, so a waiting get may
            // proceed.
            doneLatch.countDown();
        }
    }

    /**
     * Completes this future with the outcome of the chained future, which is done by now, and
     * drops the reference to it.
     */
    private void completeFrom(ListenableFuture output) {
        try {
            Object value = ContainerFragment.getUninterruptibly(output);
            Completer completer = this.completer;
            if (completer != null) {
                completer.set(value);
            }
        } catch (CancellationException e) {
            // A cancelled second step cancels this future too, without interrupting.
            cancel(false);
        } catch (ExecutionException e) {
            Completer completer = this.completer;
            if (completer != null) {
                completer.setException(e.getCause());
            }
        } finally {
            // Cleared on every outcome, so cancel no longer reaches a finished step.
            delegateFuture = null;
        }
    }
}
