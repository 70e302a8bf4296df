/*
 * Holds the suspended state of ChainBackgroundGenerator.load: a CacheKey kept across the
 * suspension, the resumed result and the state label.
 */
package app.ui.tabs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public CacheKey L$0;
    public Object result;
    public int label;

    public LoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit of label marks this continuation as resuming, so load continues
        // from its saved state rather than starting again.
        label = label | Integer.MIN_VALUE;
        final var nftLoader = ChainBackgroundGenerator.INSTANCE;

        return ChainBackgroundGenerator.load(null, this);
    }
}
