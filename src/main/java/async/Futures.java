package async;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Chaining helpers over ListenableFuture.
 */
public final class Futures {

    /**
     * Applies function to the input's result on executor and follows the future it returns.
     */
    public static ForwardingFuture transform(ListenableFuture input, AsyncFunction function, Executor executor) {
        ChainingFuture output = new ChainingFuture(function, input);
        input.addListener(output, executor);
        return output;
    }

    /**
     * A future with the same outcome as future, whose cancellation does not cancel future.
     */
    public static ForwardingFuture asNonCancellable(ListenableFuture future) {
        if (future.isDone()) {
            return ForwardingFuture.wrap(future);
        }
        return ForwardingFuture.wrap(CallbackToFutureAdapter.getFuture(new FutureCompleter(future, 1)));
    }
}
