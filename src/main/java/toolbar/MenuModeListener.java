package toolbar;

import menus.MenuItem2;

/** Told when a menu changes mode. */
public interface MenuModeListener {
    void onMenuModeChange(MenuItem2 menu);
}
