/*
 * Handles clicks on an address row by passing the row's current item to the row's listener. The
 * item is read when the click happens, not when the listener is built, so a rebind is picked up.
 * When the row has no item the click does nothing. Both kinds behave the same.
 */
package app.ui.factory2;

import android.view.View;

import wallet.ActionMenuItem;

public final class SelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final AddressRowView host;

    public SelectionClickListener(AddressRowView addressRowView, int i) {
        this.kind = i;
        this.host = addressRowView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    AddressRowView addressRowView = this.host;
                    ActionMenuItem item = addressRowView.item;
                    // The null check makes clicks on a row with no item do nothing, so the
                    // listener is only called with a non-null item.
                    if (item != null) {
                        addressRowView.listener.invoke(item);
                    }
                    return;
                }
            default:
                {
                    AddressRowView addressRowView = this.host;
                    ActionMenuItem item = addressRowView.item;
                    if (item != null) {
                        addressRowView.listener.invoke(item);
                    }
                    return;
                }
        }
    }
}
