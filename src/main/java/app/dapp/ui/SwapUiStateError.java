package app.dapp.ui;

import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice;
import currency.Currency2;

/**
 * The Send screen's state while amounts can't be shown: the token list, the token's price, its
 * chain or its chain's coin is missing. Keeps whatever price and currency are known (each may be
 * null).
 */
public final class SwapUiStateError extends SwapUiState {
    public final ApiTokenWithPrice token;
    public final Currency2 currency;

    public SwapUiStateError(SwapWalletState walletState, SwapInputState inputState, ApiTokenWithPrice token, Currency2 currency) {
        super(walletState, inputState);
        this.token = token;
        this.currency = currency;
    }
}
