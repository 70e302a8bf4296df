/*
 * Stateless predicate that returns Boolean true only for ThemeAware objects; PopupContainerView
 * uses it to pick which children to re-theme.
 */
package app.popup.menu;

import app.ui3.ThemeAware;

import kotlin.jvm.functions.Function1;

public final class DisposableFilter implements Function1 {
    public static final DisposableFilter INSTANCE = new DisposableFilter();

    @Override
    public final Object invoke(Object it) {
        return it instanceof ThemeAware;
    }
}
