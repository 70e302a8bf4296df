package accounts;

import app.wallet.ui2.PanelState;

/**
 * Sets a panel state to the given values. Posted to the token list's view after an update, so the
 * state is applied again once the list's pending layout work has run.
 */
public final class StateUpdater implements Runnable {
    public final PanelState state;
    public final boolean expanded;
    public final boolean hidden;
    public final boolean dragging;
    public final boolean locked;

    public StateUpdater(PanelState state, boolean expanded, boolean hidden, boolean dragging, boolean locked) {
        this.state = state;
        this.expanded = expanded;
        this.hidden = hidden;
        this.dragging = dragging;
        this.locked = locked;
    }

    @Override
    public void run() {
        this.state.expanded = this.expanded;
        this.state.hidden = this.hidden;
        this.state.dragging = this.dragging;
        this.state.locked = this.locked;
    }
}
