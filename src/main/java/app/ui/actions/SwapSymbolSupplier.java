/*
 * Supplies the token address for a tap on one of the four swap views built by SwapTransactionView,
 * which creates one instance per view with variants 0 to 3 for the source avatar, destination
 * avatar, source amount and destination amount. The owner's transaction is read on every invoke,
 * not at construction, so a later setTransaction on the owner changes what is returned.
 */
package app.ui.actions;

import app.torrerel.air.walletcore.moshi.MApiTransaction;

import functions.Action;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import wallet.TokenInfo;

/**
 * Returns the address of a swap token: variants 0 and 2 read the source token, the others the destination token.
 */
public final class SwapSymbolSupplier implements Action {
    /**
     * Chooses the branch in invoke; any value other than 0, 1 or 2 falls to the default branch,
     * which reads the destination token.
     */
    public final int variant;
    /**
     * Its public transaction field is read fresh on each call.
     */
    public final SwapTransactionView owner;

    public SwapSymbolSupplier(SwapTransactionView owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        TokenInfo toToken;
        TokenInfo fromToken;
        TokenInfo toToken2;
        TokenInfo fromToken2;
        // Stays null, and is returned as null, when the transaction is not a Swap or the chosen
        // token is null.
        String str = null;
        switch (this.variant) {
            case 0:
                MApiTransaction transaction = this.owner.transaction;
                MApiTransaction.Swap swap = transaction instanceof MApiTransaction.Swap ? (MApiTransaction.Swap) transaction : null;
                if (swap != null && (fromToken = swap.getFromToken()) != null) {
                    str = fromToken.address;
                }
                return str;
            case 1:
                MApiTransaction transaction2 = this.owner.transaction;
                MApiTransaction.Swap swap2 = transaction2 instanceof MApiTransaction.Swap ? (MApiTransaction.Swap) transaction2 : null;
                if (swap2 != null && (toToken = swap2.getToToken()) != null) {
                    str = toToken.address;
                }
                return str;
            case 2:
                MApiTransaction transaction3 = this.owner.transaction;
                MApiTransaction.Swap swap3 = transaction3 instanceof MApiTransaction.Swap ? (MApiTransaction.Swap) transaction3 : null;
                if (swap3 != null && (fromToken2 = swap3.getFromToken()) != null) {
                    str = fromToken2.address;
                }
                return str;
            default:
                MApiTransaction transaction4 = this.owner.transaction;
                MApiTransaction.Swap swap4 = transaction4 instanceof MApiTransaction.Swap ? (MApiTransaction.Swap) transaction4 : null;
                if (swap4 != null && (toToken2 = swap4.getToToken()) != null) {
                    str = toToken2.address;
                }
                return str;
        }
    }
}
