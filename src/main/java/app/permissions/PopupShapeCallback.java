package app.permissions;

import app.torrerel.air.walletcore.moshi.MWalletPermission;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of a RevokeChainView, picked by kind. Kind 1 runs after a permission was revoked: the
 * permission leaves the view's entries and the view shows what is left.
 */
public final class PopupShapeCallback implements Function1<MWalletPermission, Unit> {
    public final int kind;
    public final RevokeChainView view;

    public PopupShapeCallback(RevokeChainView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Unit invoke(MWalletPermission permission) {
        switch (kind) {
            case 1:
                RevokeStateHolder.removeEntry(view.revokeState, permission);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("PopupShapeCallback kind " + kind);
        }
    }
}
