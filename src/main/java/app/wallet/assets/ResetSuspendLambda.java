/*
 * Coroutine body that ends a wallet load: it rethrows a failed result, clears
 * WalletImport.isLoading and refreshes the view. Both kinds run the same steps; kind only decides
 * which copy create makes.
 */
package app.wallet.assets;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ResetSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final WalletImport owner;

    public ResetSuspendLambda(WalletImport walletImport, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.owner = walletImport;
    }

    /**
     * Keeps kind 0 as 0 and turns any other kind into 1; since both kinds behave the same, the
     * copy acts like the original.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new ResetSuspendLambda(this.owner, continuation, 0);
            default:
                return new ResetSuspendLambda(this.owner, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        WalletImport walletImport = this.owner;
        switch (i) {
            case 0:
                // Rethrows when the resumed value is a failure, so isLoading stays set and the
                // view is not refreshed.
                ResultKt.throwOnFailure(obj);
                walletImport.isLoading = false;
                walletImport.updateView();
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                walletImport.isLoading = false;
                walletImport.updateView();
                return unit;
        }
    }

    /**
     * Builds a fresh copy bound to the given continuation and runs its body directly with Unit;
     * the body never suspends, so it finishes before Unit is returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                ResetSuspendLambda resetSuspendLambda = (ResetSuspendLambda) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                resetSuspendLambda.invokeSuspend(unit);
                return unit;
            default:
                ResetSuspendLambda resetSuspendLambda2 = (ResetSuspendLambda) create(scope, continuation);
                Unit unit2 = Unit.INSTANCE;
                resetSuspendLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }
}
