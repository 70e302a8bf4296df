package app.wallet.ui2;

import java.util.ArrayList;

/** The popup registry as the window's view factory reaches it: views are the open popups. */
public final class ViewRegistry extends PopupRegistry {
    public static final ArrayList views = popups;

    private ViewRegistry() {
    }
}
