/*
 * Constraint callback for a WalletCard: kind 0 passes the ConstraintAligner to
 * applyLayoutConstraints, and any other kind passes it to applyIconConstraints. It returns Unit in
 * every case, as Function1 needs a value.
 */
package app.wallet.card;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui3.ConstraintAligner;

public final class ConstraintsApplier implements Function1 {
    public final int $kind;
    public final WalletCard owner;

    public ConstraintsApplier(WalletCard walletCard, int i) {
        this.$kind = i;
        this.owner = walletCard;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                WalletCard.applyLayoutConstraints(this.owner, (ConstraintAligner) obj);
                break;
            default:
                WalletCard.applyIconConstraints(this.owner, (ConstraintAligner) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
