package app.dapp.ui;

/**
 * What the Send screen shows: the amount picked for it, if any, and the state combined from the
 * wallet, the input and the prices. Either may be null while it is not known.
 */
public final class ConstraintSetBuilder {
    public final TokenSelection selection;
    public final SwapUiState uiState;

    public ConstraintSetBuilder(TokenSelection selection, SwapUiState uiState) {
        this.selection = selection;
        this.uiState = uiState;
    }
}
