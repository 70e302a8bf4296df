package app.popup.menu;

/** The plain menu look: no root background and no dimming behind the menu. */
public final class MenuDefaults extends PopupMode {
    public static final MenuDefaults INSTANCE = new MenuDefaults();
    public static final MenuDefaults DEFAULT = INSTANCE;
    public static final MenuDefaults popupStyle = INSTANCE;

    private MenuDefaults() {
    }
}
