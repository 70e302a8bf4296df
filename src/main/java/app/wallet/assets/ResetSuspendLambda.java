package app.wallet.assets;

import app.core.oe_2;

import po.t_2;

/**
 * Both kinds do the same work: clear isLoading and refresh the view. kind only sets which kind the
 * copy made by k carries.
 */
public final class ResetSuspendLambda extends ol.h implements vl.c_2 {
    public final int kind;
    public final WalletImport owner;

    public ResetSuspendLambda(WalletImport walletImport, ml.c_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.owner = walletImport;
    }

    @Override
    public final ml.c_2 k(Object obj, ml.c_2 continuation) {
        switch (this.kind) {
            case 0:
                return new ResetSuspendLambda(this.owner, continuation, 0);
            default:
                return new ResetSuspendLambda(this.owner, continuation, 1);
        }
    }

    @Override
    public final Object m(Object obj) {
        int i = this.kind;
        il.s_2 unit = il.s_2.a;
        WalletImport walletImport = this.owner;
        switch (i) {
            case 0:
                oe_2.b(obj);
                // isLoading is cleared before updateView, so the view draws the finished state.
                walletImport.isLoading = false;
                walletImport.updateView();
                return unit;
            default:
                oe_2.b(obj);
                walletImport.isLoading = false;
                walletImport.updateView();
                return unit;
        }
    }

    @Override
    public final Object x(Object obj, Object obj2) {
        // Each call builds a fresh instance through k and runs m on it right away. The receiver's
        // own state is never reused.
        int i = this.kind;
        t_2 scope = (t_2) obj;
        ml.c_2 continuation = (ml.c_2) obj2;
        switch (i) {
            case 0:
                ResetSuspendLambda resetSuspendLambda = (ResetSuspendLambda) k(scope, continuation);
                il.s_2 unit = il.s_2.a;
                resetSuspendLambda.m(unit);
                return unit;
            default:
                ResetSuspendLambda resetSuspendLambda2 = (ResetSuspendLambda) k(scope, continuation);
                il.s_2 unit2 = il.s_2.a;
                resetSuspendLambda2.m(unit2);
                return unit2;
        }
    }
}
