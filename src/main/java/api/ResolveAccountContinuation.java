/*
 * Saves the resumed result and sets the top bit of label to mark a resume, then re-enters
 * MfaRequestSender.requestMfa with this continuation.
 */
package api;

import app.core.MfaRequestSender;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveAccountContinuation extends ContinuationImpl {
   public String tag;
   public Object result;
   public int label;

   public ResolveAccountContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return MfaRequestSender.requestMfa(null, null, this);
   }
}
