/*
 * A Callable with two jobs, picked by constructor. Kind 0 fails a completer with a
 * TimeoutException naming the future and the limit. Kind 1 dispatches an ItemLoadTask for a
 * loader. target, callableArg and timeoutMillis hold each job's arguments.
 */
package async;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import com.google.common.util.concurrent.ListenableFuture;
import items.ItemLoadTask;
import items.ItemLoader;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

public final class TimeoutCallable implements Callable {
    public final int kind;

    public final Object callableArg;

    public final Object target;

    public final long timeoutMillis;

  public TimeoutCallable(Completer completer, ListenableFuture future, long timeoutMillis) {
      kind = 0;
      target = completer;
      callableArg = future;
      this.timeoutMillis = timeoutMillis;
  }

  public TimeoutCallable(ItemLoader target, long timeoutMillis, String callableArg) {
      kind = 1;
      this.target = target;
      this.timeoutMillis = timeoutMillis;
      this.callableArg = callableArg;
  }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                Completer completer = (Completer) target;
                ListenableFuture future = (ListenableFuture) callableArg;
                // Returns false if the completer was already completed. A limit of 5000 produces a
                // message ending "is not done within 5000 ms."
                return completer.setException(
                        new TimeoutException(
                                "Future[" + future + "] is not done within " + timeoutMillis + " ms."));
            default:
                ItemLoader loader = (ItemLoader) target;
                // Returns whatever the owner's dispatcher returns for the new task.
                return loader.owner.dispatcher
                        .dispatch(new ItemLoadTask(loader, timeoutMillis, (String) callableArg));
        }
    }
}
