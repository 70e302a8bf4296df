package app.dapp.ui;

/**
 * What the Send screen shows: the amount picked for it, if any, the state combined from the
 * wallet, the input and the prices, and the fee estimated. Each may be null while it is not known.
 */
public final class ConstraintSetBuilder {
    public final TokenSelection selection;
    public final SwapUiState uiState;
    /** The fee estimated for the transfer as typed; null while none is known. */
    public final ConstraintSetBase constraintSet;

    public ConstraintSetBuilder(TokenSelection selection, SwapUiState uiState) {
        this(selection, uiState, null);
    }

    public ConstraintSetBuilder(TokenSelection selection, SwapUiState uiState, ConstraintSetBase constraintSet) {
        this.selection = selection;
        this.uiState = uiState;
        this.constraintSet = constraintSet;
    }
}
