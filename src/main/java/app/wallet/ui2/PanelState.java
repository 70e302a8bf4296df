package app.wallet.ui2;

/**
 * The state of the bottom panel under an account's token list (the "show all" panel of the home
 * tab): expanded, hidden, being dragged, locked. The panel view reads it on refresh.
 */
public final class PanelState {
    public boolean expanded;
    public boolean hidden;
    public boolean dragging;
    public boolean locked;
}
