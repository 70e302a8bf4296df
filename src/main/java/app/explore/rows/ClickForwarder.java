/*
 * Click listener that reads the owner RowHost's pendingAction when the click happens and passes it
 * to the host's listener; it does nothing while that action is null.
 */
package app.explore.rows;

import android.view.View;

import app.actions.PendingAction;

public final class ClickForwarder implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick: 0 takes the first case and any other value takes the
     * default.
     */
    public final int kind;
    public final RowHost owner;

    public ClickForwarder(RowHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Both kinds forward the host's pending action, if any, to its listener
        switch (this.kind) {
            case 0:
                {
                    RowHost host = this.owner;
                    // Read on every click, so a pending action set on the host after construction
                    // is still seen.
                    PendingAction pendingAction = host.pendingAction;
                    if (pendingAction != null) {
                        host.listener.invoke(pendingAction);
                    }
                    return;
                }
            default:
                {
                    RowHost host = this.owner;
                    PendingAction pendingAction = host.pendingAction;
                    if (pendingAction != null) {
                        host.listener.invoke(pendingAction);
                    }
                    return;
                }
        }
    }
}
