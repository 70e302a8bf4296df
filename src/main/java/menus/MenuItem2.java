package menus;

import android.view.Menu;
import android.view.MenuItem;

/**
 * A menu that can be a submenu of another: {@link #getRootMenu()} is the top menu. {@code
 * selection} is the index of the item that {@link #select(int)} performs.
 */
public abstract class MenuItem2 implements Menu {
    public int selection;

    public MenuItem2 getRootMenu() {
        return this;
    }

    public void select(int index) {
        if (index < 0 || index >= size()) {
            return;
        }
        MenuItem item = getItem(index);
        performIdentifierAction(item.getItemId(), 0);
    }
}
