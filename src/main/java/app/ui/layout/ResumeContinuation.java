/*
 * Holds the resume state for the suspending SwapReviewScreen.update: invokeSuspend stores the
 * resumed value, sets label's top bit as a resume flag, then re-enters update with itself.
 */
package app.ui.layout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final SwapReviewScreen owner;

  public ResumeContinuation(SwapReviewScreen owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return SwapReviewScreen.update(this.owner, null, this);
  }
}
