/*
 * Coroutine body that passes a stored boolean to a callback. The first time it runs for a given
 * view model, it then invokes the fragment's dismissAction. The notified flag lives on
 * CollectionViewModel, so later runs still call the callback but skip the dismissal. The fragment
 * comes from fragmentRef, and nothing is dismissed if that yields null or no dismissAction is set.
 */
package app.collectibles.ui;

import app.core.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyOnceCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 $callback;
    public final boolean $value;
    public final CollectionViewModel $viewModel;

    public NotifyOnceCoroutine(Continuation continuation, CollectionViewModel collectionViewModel, kotlin.jvm.functions.Function1 callback, boolean z) {
        super(2, continuation);
        this.$callback = callback;
        this.$value = z;
        this.$viewModel = collectionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean value = this.$value;
        // Builds a fresh instance carrying the same captured view model, callback and value.
        return new NotifyOnceCoroutine(continuation, this.$viewModel, this.$callback, value);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously with Unit as its input and returns Unit.
        NotifyOnceCoroutine coroutine = (NotifyOnceCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result before the callback runs.
        ResultUtils.throwIfFailed(obj);
        Boolean value = this.$value;
        this.$callback.invoke(value);
        CollectionViewModel collectionViewModel = this.$viewModel;
        // The flag is set before dismissAction runs, so a re-entrant run from that action skips
        // the dismissal.
        if (!collectionViewModel.notified) {
            collectionViewModel.notified = true;
            CollectionFragment collectionFragment = (CollectionFragment) collectionViewModel.fragmentRef.get();
            if (collectionFragment != null) {
                kotlin.jvm.functions.Function0 action = collectionFragment.dismissAction;
                if (action != null) {
                    action.invoke();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
