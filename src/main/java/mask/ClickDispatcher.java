/*
 * Click listener whose action is fixed by an int kind at construction. Only kind 0 does anything:
 * it calls AccountIds.save() when AccountIds.pending is true. Every other value, including
 * unlisted ones, returns without effect.
 */
package mask;

import android.view.View;

import account.AccountIds;

import app.ui4.ItemHost;


public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;

    public ClickDispatcher(int kind) {
        this.kind = kind;
    }

    private void onPress(View view) {}

    private void onRelease(View view) {}

    /**
     * The host is not stored. This listener behaves as kind 6.
     */
    public ClickDispatcher(ItemHost host) {
        this(6);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                return;
            case 7:
                return;
            case 6:
                return;
            case 9:
                return;
            case 5:
                return;
            case 4:
                return;
            case 3:
                return;
            case 2:
                return;
            case 1:
                return;
            case 0:
                // The flag is read on each click, so a click while nothing is pending does
                // nothing.
                boolean canSave = AccountIds.pending;
                if (canSave) {
                    AccountIds.save();
                }
                return;
            default:
                return;
        }
    }
}
