package app.view;

import android.view.View;

/** Wraps a view that may be detached from its parent later (TaskRunner kind 8). */
public final class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
