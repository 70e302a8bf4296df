package popup;

import app.popup.menu.PopupShape;

/** The shape of a popup menu shown without an outline around its anchor. */
public final class NoMenuAnchor implements PopupShape {
    public static final NoMenuAnchor INSTANCE = new NoMenuAnchor();

    private NoMenuAnchor() {
    }
}
