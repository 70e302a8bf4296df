package async;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Static helpers that move a future's outcome to a completer.
 */
public final class ContainerFragment {

    /**
     * Waits for the future, retrying on interrupts and restoring the interrupt flag afterwards.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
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
     * Completes the completer with the future's result, and cancels the future when the completer's
     * future is cancelled.
     */
    public static void propagate(ListenableFuture future, Completer completer) {
        propagateResult(true, future, completer, core.Executors.background());
    }

    /**
     * Completes the completer with the future's result on executor: its value, its failure cause, or
     * cancellation. With propagateCancellation, cancelling the completer's future cancels the input.
     */
    public static void propagateResult(boolean propagateCancellation, ListenableFuture future, Completer completer, Executor executor) {
        future.getClass();
        completer.getClass();
        future.addListener(() -> {
            Object value;
            try {
                value = getUninterruptibly(future);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                completer.setException(cause == null ? e : cause);
                return;
            } catch (CancellationException e) {
                completer.setCancelled();
                return;
            } catch (RuntimeException | Error e) {
                completer.setException(e);
                return;
            }
            completer.set(value);
        }, executor);
        if (propagateCancellation) {
            completer.addCancellationListener(() -> future.cancel(true), core.Executors.background());
        }
    }
}
