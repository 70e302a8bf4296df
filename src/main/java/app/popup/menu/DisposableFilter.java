package app.popup.menu;

import app.ui3.ThemeAware;

import vl.b_2;

public final class DisposableFilter implements b_2 {
    /**
     * Stateless and shared; any caller may reuse this one instance.
     */
    public static final DisposableFilter INSTANCE = new DisposableFilter();

    @Override
    public final Object g(Object it) {
        // Returns a boxed Boolean: true only for ThemeAware values.
        return it instanceof ThemeAware;
    }
}
