package util;

import android.view.View;

/**
 * Work posted for a view, picked by kind. Kind 1 ends an accessory view's exit animation
 * (TitleAnimationRunnable): the view, shrunk and faded out, is hidden; the next animation shows it
 * again. A cancelled animation doesn't run it.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;

    public IndexedRunnable(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind != 1) {
            throw new UnsupportedOperationException("Unknown IndexedRunnable kind: " + this.kind);
        }
        ((View) this.target).setVisibility(View.GONE);
    }
}
