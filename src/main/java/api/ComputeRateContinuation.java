/*
 * Holds the resume state of PortfolioApiClient.computeRate while that call is suspended.
 */
package api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComputeRateContinuation extends ContinuationImpl {
   public String tag;
   public Object result;
   public int label;

   public ComputeRateContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label marks this continuation as resuming, so computeRate, handed
      // this object, continues from its saved state rather than from the null arguments.
      this.label |= Integer.MIN_VALUE;
      try {
         return PortfolioApiClient.computeRate(null, null, 0.0, null, this);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as JSONException) unchanged.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
