package app.callbacks;

import app.tabs.TabsController;

/**
 * A posted action on one target, chosen by kind. 27: once TabsController has set up its views,
 * the fab and the address field get the width and padding of the current search fraction.
 */
public final class TaggedAction implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((TabsController) this.target).layoutFab();
                return;
        }
    }
}
