/*
 * Resolver for CallbackToFutureAdapter whose behavior is chosen by kind. Kind 0 completes with
 * null once the input finishes, whatever its outcome. Any other kind passes the input, the
 * completer and the background executor to ContainerFragment.propagateResult with false.
 */
package async;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import core.Executors;
import executors.SwitchingExecutor;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompleter implements Resolver {

    public final int kind;
    public final ListenableFuture inputFuture;

    public FutureCompleter(ListenableFuture inputFuture, int kind) {
        this.kind = kind;
        this.inputFuture = inputFuture;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        switch (kind) {
            case 0:
                // Runs on success, failure or cancellation alike, so the input's value or error is
                // discarded.
                Runnable listener = () -> completer.set(null);
                SwitchingExecutor executor = Executors.background();
                ListenableFuture future = inputFuture;
                future.addListener(listener, executor);
                return "transformVoidFuture [" + future + "]";
            default:
                executor = Executors.background();
                future = inputFuture;
                ContainerFragment.propagateResult(false, future, completer, executor);
                return "nonCancellationPropagating[" + future + "]";
        }
    }
}
