package app.dapp.ui;

/**
 * The Send screen's state as combined from the wallet (balances), the input and the token prices
 * (SwapStateCombiner kind 0): ready to show amounts, or an error state while a price is missing.
 */
public abstract class SwapUiState {
    public final SwapWalletState walletState;
    public final SwapInputState inputState;

    protected SwapUiState(SwapWalletState walletState, SwapInputState inputState) {
        this.walletState = walletState;
        this.inputState = inputState;
    }
}
