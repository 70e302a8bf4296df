package app.wallet.action;

import android.view.View;

/** An actions row that is a view: the list places its cell, and can pause or refresh it. */
public interface ActionItemView extends ActionItem {
    /** The view the list shows as the row's cell, or null while there is none. */
    View getAsCell();

    /** Turns the row's animations on or off (off while the list is hidden from the user). */
    void setAnimations(boolean enabled);

    /** Rebuilds the row from the current state. */
    void refresh();
}
