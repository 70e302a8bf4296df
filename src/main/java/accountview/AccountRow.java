package accountview;

import android.content.Context;

import account.AccountIds;
import chain.DisplayMode;
import functions.Action;
import functions.ActionCallback;

/**
 * One page of the account switcher: the accounts of one wallet group, shown like the account
 * selector, with the switcher's callbacks for picking, expanding, opening and reordering.
 */
public final class AccountRow extends IconMenuItem {
    /** The wallet group this page shows. */
    public final Object group;
    public ActionCallback onOrderChanged;
    public Action onSelect;
    public Action onExpandRequest;
    public Action onOpenRequest;
    public boolean highlighted;

    public AccountRow(Context context, Object group, int width) {
        super(context, AccountIds.getDisplayMode() != null ? AccountIds.getDisplayMode() : DisplayMode.GRID);
        this.group = group;
        applyWidth(width);
    }

    /** The switcher keeps the order that the user dragged the accounts into. */
    @Override
    public void onReordered() {
        if (onOrderChanged != null) {
            onOrderChanged.invoke(accounts);
        }
    }

    /** Marks the page as the selected one of the switcher. */
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        getContainer().setActivated(highlighted);
    }
}
