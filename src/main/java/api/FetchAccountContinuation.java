/*
 * Holds the resume state of PortfolioApiClient.fetchAccount while that call is suspended.
 */
package api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchAccountContinuation extends ContinuationImpl {
   public String tag;
   public Object result;
   public int label;

   public FetchAccountContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label flags a resume, so fetchAccount, handed this object, picks up its
      // saved state instead of the null arguments passed below.
      this.label |= Integer.MIN_VALUE;
      try {
         return PortfolioApiClient.fetchAccount(null, null, null, null, this);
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
