/*
 * Continuation object for the suspending PortfolioHistoryViewModel.fetchPortfolioResponse: on
 * resume it keeps the result, sets the sign bit of label, and calls fetchPortfolioResponse again
 * with a null argument and itself as the continuation.
 */
package app.chart2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {
    public final PortfolioHistoryViewModel owner;
    public Object result;
    public int label;

    public StepTwoContinuation(PortfolioHistoryViewModel portfolioHistoryViewModel, Continuation continuation) {
        super(continuation);
        this.owner = portfolioHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PortfolioHistoryViewModel.fetchPortfolioResponse(this.owner, null, this);
    }
}
