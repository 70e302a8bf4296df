/*
 * Wraps one presentNavigation call and the arguments captured at construction, so the call runs on
 * the presenter whenever whatever holds this Runnable invokes run.
 */
package app.nav;

import functions.Action;

public final class PresentRunnable implements Runnable {
    public final NavigationActivity presenter;
    public final NavigationController sheet;
    public final PresentAnimation mode;
    public final boolean animated;
    public final Action onShown;

    public PresentRunnable(NavigationActivity presenter, NavigationController sheet, PresentAnimation mode,
                           boolean animated, Action onShown) {
        this.presenter = presenter;
        this.sheet = sheet;
        this.mode = mode;
        this.animated = animated;
        this.onShown = onShown;
    }

    @Override
    public void run() {
        presenter.presentNavigation(sheet, mode, animated, onShown);
    }
}
