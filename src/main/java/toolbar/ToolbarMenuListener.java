package toolbar;

import androidx.appcompat.widget.Toolbar;

import menuevents.ItemClickListener;

/** The item click listener of a toolbar's menu view; items go to the toolbar's menu providers. */
public final class ToolbarMenuListener implements ItemClickListener {
    public final Toolbar delegate;

    public ToolbarMenuListener(Toolbar delegate) {
        this.delegate = delegate;
    }
}
