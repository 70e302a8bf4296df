package app.ui4;

import callbacks.ActionCallback;

public abstract class RowItem {
    /**
     * May return null; AnimationItem always does.
     */
    public abstract ActionCallback getImage();
}
