/*
 * Maps one input value to a future for the next asynchronous result.
 */
package async;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncFunction {
  ListenableFuture apply(Object obj);
}
