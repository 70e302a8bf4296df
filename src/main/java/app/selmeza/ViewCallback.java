package app.selmeza;

import app.ui3.ConstraintAligner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of RpcChainScreen's views, picked by kind. Kind 1 takes the show-in-wallet switch's
 * new state; kind 2 lays the screen's content out in its wrapper (full width, from the top).
 */
public final class ViewCallback implements Function1 {
    public final RpcChainScreen fragment;
    public final int kind;

    public ViewCallback(RpcChainScreen fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1:
                this.fragment.setShowInWallet(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 2:
                ConstraintAligner aligner = (ConstraintAligner) obj;
                aligner.toCenterX(this.fragment.rootView, 0.0f);
                aligner.toTop(this.fragment.rootView, 0.0f);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown view callback " + this.kind);
        }
    }
}
