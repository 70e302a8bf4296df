package app.popup.menu;

import app.core2.BaseItem;

/** The "Back" row at the top of a submenu page; it carries the back icon. */
public final class AttributeValue extends BaseItem {
    public static final AttributeValue INSTANCE = new AttributeValue();
    public static final AttributeValue BACK = INSTANCE;

    private AttributeValue() {
    }
}
