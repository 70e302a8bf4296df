package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;

/**
 * Accessor for Toolbar's package-private menu host helper, which the app's merged menu callback
 * (app.http.client.TaggedWrapper.onMenuModeChange) asks to prepare the menu.
 */
public final class ToolbarInternals {

    private ToolbarInternals() {
    }

    public static MenuHostHelper menuHostHelper(Toolbar toolbar) {
        return toolbar.mMenuHostHelper;
    }
}
