package tasks;

import android.view.View;

/**
 * A task on a view, chosen by kind, posted to the view's queue so it runs after the current
 * layout pass: kind 1 lays the view out again.
 */
public final class ViewTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                view.requestLayout();
                break;
        }
    }
}
