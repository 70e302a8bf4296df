package app.ui4;

import callbacks.ActionCallback;
import kotlin.jvm.functions.Function1;

public abstract class RowItem {
    /**
     * May return null; AnimationItem always does.
     */
    public abstract ActionCallback getImage();

    /** The row's onClick, given the clicked image view; none of these items carries one. */
    public Function1 getCallback() {
        return null;
    }
}
