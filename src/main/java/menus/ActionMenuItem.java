package menus;

/** Told when a menu closes or a submenu opens. */
public interface ActionMenuItem {
    void onCloseMenu(MenuItem2 menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuItem2 subMenu);
}
