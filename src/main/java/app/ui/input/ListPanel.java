package app.ui.input;

import android.content.Context;

import app.ui3.ThemedConstraintLayout;
import ui.RecyclerListView;

/** A panel that holds one list filling it; reset scrolls the list back to its top. */
public final class ListPanel extends ThemedConstraintLayout {
    public final RecyclerListView container;

    public ListPanel(Context context) {
        super(context);
        this.container = new RecyclerListView(context);
        addView(this.container);
    }

    public final void reset() {
        this.container.scrollToPosition(0);
    }
}
