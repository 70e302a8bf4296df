package app.ui.actions;

import kotlin.jvm.functions.Function1;

/**
 * A tappable row that stands for one value. A tap (ActionClickListener kind 2) hands value to
 * callback; nothing happens while no callback is set.
 */
public final class ActionItem {
    public final Object value;
    public Function1 callback;

    public ActionItem(Object value, Function1 callback) {
        this.value = value;
        this.callback = callback;
    }
}
