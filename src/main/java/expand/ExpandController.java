package expand;

import app.ui.row.ExpandableTextView;

import binding.ListenerRef;

/** Toggles an expandable text view and tells its listener (ActionTask id 16). */
public final class ExpandController {
    public final ExpandableTextView view;
    public ListenerRef listenerRef;

    public ExpandController(ExpandableTextView view) {
        this.view = view;
    }
}
