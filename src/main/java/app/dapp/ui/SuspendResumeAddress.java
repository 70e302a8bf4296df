/*
 * Keeps the suspended locals of SwapViewModel.resolveAddress, a chain and two strings, along with
 * label and the last result value, and resumes that method with this frame.
 */
package app.dapp.ui;

import chains.Chain;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeAddress extends ContinuationImpl {
    public int label;
    public Chain L$0;
    public String L$1;
    public String L$2;
    public Object result;
    public final SwapViewModel this$0;

    public SuspendResumeAddress(SwapViewModel swapViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = swapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the top bit of label, then re-enters resolveAddress with this frame and null in
        // place of its other arguments.
        this.label |= Integer.MIN_VALUE;
        return SwapViewModel.resolveAddress(this.this$0, null, null, this);
    }
}
