/*
 * Wraps a ListenableFuture and forwards every Future call to it. Subclasses may override cancel
 * and both gets, but not addListener, isCancelled or isDone. The no-argument constructor instead
 * makes a fresh future through CallbackToFutureAdapter and keeps its completer, which lets a
 * subclass complete itself.
 */
package async;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ForwardingFuture implements ListenableFuture {
  public ForwardingFuture(ListenableFuture listenableFuture) {
    listenableFuture.getClass();
    this.delegate = listenableFuture;
  }

  /**
   * Reuses a ForwardingFuture as is instead of wrapping it a second time.
   */
  public static ForwardingFuture wrap(ListenableFuture listenableFuture) {
    if (listenableFuture instanceof ForwardingFuture) {
      return (ForwardingFuture) listenableFuture;
    }
    return new ForwardingFuture(listenableFuture);
  }

  @Override 
  public final void addListener(Runnable runnable, Executor executor) {
    this.delegate.addListener(runnable, executor);
  }

  @Override 
  public boolean cancel(boolean z) {
    return this.delegate.cancel(z);
  }

  @Override 
  public Object get() throws InterruptedException, ExecutionException {
    return this.delegate.get();
  }

  @Override 
  public final boolean isCancelled() {
    return this.delegate.isCancelled();
  }

  @Override 
  public final boolean isDone() {
    return this.delegate.isDone();
  }

  /**
   * Set only by the no-argument constructor; stays null when an existing future is wrapped.
   */
  public Completer completer;
  public final ListenableFuture delegate;

  public ForwardingFuture() {
    // getFuture runs the lambda immediately, so completer is set before the constructor returns.
    // The returned string becomes the future's debug tag.
    this.delegate = CallbackToFutureAdapter.getFuture(completer -> { this.completer = completer; return "FutureChain[" + this + "]"; });
  }

  @Override 
  public Object get(long j, TimeUnit timeUnit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return this.delegate.get(j, timeUnit);
  }
}
