package app.ui4;

import app.nav.BaseScreenController;
import kotlin.jvm.functions.Function0;

/**
 * A tappable item of a screen: the action it runs (ClickHandler2 kind 0) and the screen it sits
 * on, whose navigation its back control goes back in (the other kinds).
 */
public final class ItemOwner {
    public final BaseScreenController host;
    public final Function0 handler;

    public ItemOwner(BaseScreenController host, Function0 handler) {
        this.host = host;
        this.handler = handler;
    }
}
