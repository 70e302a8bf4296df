/*
 * Flow that wraps an upstream flow and hands each collector an IndexedCollector tied to the view
 * model, so values are reshaped on their way down. The index sets the collector's mode: 0 stays 0,
 * and any other value becomes 1.
 */
package app.dapp.cancel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow
implements Flow {
    public final int index;
    public final Flow upstream;
    public final DappTransferViewModel viewModel;

    public TransformingFlow(Flow flow, DappTransferViewModel dappTransferViewModel, int n) {
        this.index = n;
        this.upstream = flow;
        this.viewModel = dappTransferViewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.index) {
            case 0: {
                IndexedCollector indexedCollector = new IndexedCollector(collector, this.viewModel, 0);
                Object result = this.upstream.collect(indexedCollector, continuation);
                // If collecting suspends, COROUTINE_SUSPENDED is returned so the caller suspends
                // too; otherwise upstream has finished and Unit is returned.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                IndexedCollector indexedCollector = new IndexedCollector(collector, this.viewModel, 1);
                Object result = this.upstream.collect(indexedCollector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
