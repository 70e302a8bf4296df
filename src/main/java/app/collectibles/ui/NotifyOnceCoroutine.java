package app.collectibles.ui;

import app.core.ResultUtils;

/**
 * Each run passes the value to the callback. The dismiss action runs at most once per view model.
 */
public final class NotifyOnceCoroutine extends ol.h implements vl.c_2 {
    public final vl.b_2 $callback;
    public final boolean $value;
    public final CollectionViewModel $viewModel;

    public NotifyOnceCoroutine(ml.c_2 continuation, CollectionViewModel collectionViewModel, vl.b_2 callback, boolean z) {
        super(2, continuation);
        this.$callback = callback;
        this.$value = z;
        this.$viewModel = collectionViewModel;
    }

    @Override
    public final ml.c_2 k(Object obj, ml.c_2 continuation) {
        boolean value = this.$value;
        return new NotifyOnceCoroutine(continuation, this.$viewModel, this.$callback, value);
    }

    @Override
    public final Object x(Object obj, Object obj2) {
        NotifyOnceCoroutine coroutine = (NotifyOnceCoroutine) k((po.t_2) obj, (ml.c_2) obj2);
        il.s_2 unit = il.s_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        // A failed result is rethrown before the callback runs.
        ResultUtils.throwIfFailed(obj);
        Boolean value = this.$value;
        this.$callback.g(value);
        CollectionViewModel collectionViewModel = this.$viewModel;
        if (!collectionViewModel.notified) {
            // The flag is set even if the fragment is gone, so a later run will not call the
            // action.
            collectionViewModel.notified = true;
            CollectionFragment collectionFragment = (CollectionFragment) collectionViewModel.fragmentRef.get();
            if (collectionFragment != null) {
                vl.a_2 action = collectionFragment.dismissAction;
                if (action != null) {
                    action.a();
                }
            }
        }
        return il.s_2.a;
    }
}
