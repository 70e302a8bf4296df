package menus;

import android.view.MenuItem;

/** Told when an item of a menu is selected, or the menu changes mode. */
public interface DecryptCommentAction {
    boolean onMenuItemSelected(MenuItem2 menu, MenuItem item);

    void onMenuModeChange(MenuItem2 menu);
}
