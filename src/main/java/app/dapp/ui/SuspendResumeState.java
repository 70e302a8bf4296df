/*
 * Keeps the suspended request and label of SwapViewModel.handleRequest and resumes that method by
 * calling it again with this frame.
 */
package app.dapp.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeState extends ContinuationImpl {
    public TransferDraft.Request L$0;
    public int label;
    public Object result;
    public final SwapViewModel this$0;

    public SuspendResumeState(SwapViewModel swapViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = swapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets label's top bit, then calls handleRequest again with this frame and a null request
        // argument.
        this.label |= Integer.MIN_VALUE;
        return SwapViewModel.handleRequest(this.this$0, null, this);
    }
}
