package app.popup.menu;

/**
 * How a popup menu is presented: as a plain menu (MenuDefaults) or, for an active account, in
 * sheet style (Arity).
 */
public abstract class PopupMode {
}
