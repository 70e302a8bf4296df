package app.wallet.card;

import il.s_2;

import app.ui3.ConstraintAligner;

/**
 * Applies constraints to the card: kind 0 the full layout, any other value only the icon's top
 * margin.
 */
public final class ConstraintsApplier implements vl.b_2 {
    public final int $kind;
    public final WalletCard owner;

    public ConstraintsApplier(WalletCard walletCard, int i) {
        this.$kind = i;
        this.owner = walletCard;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.$kind) {
            case 0:
                WalletCard.applyLayoutConstraints(this.owner, (ConstraintAligner) obj);
                break;
            default:
                WalletCard.applyIconConstraints(this.owner, (ConstraintAligner) obj);
                break;
        }
        return s_2.a;
    }
}
