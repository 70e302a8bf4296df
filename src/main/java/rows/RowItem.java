package rows;

import menudata.MenuData;

/**
 * A row of a list: its position, and the menu it opens when tapped (null for none).
 */
public class RowItem {
    public final int position;
    public final MenuData menuData;

    public RowItem(int position, MenuData menuData) {
        this.position = position;
        this.menuData = menuData;
    }
}
