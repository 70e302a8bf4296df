package settingscells;

import functions.Action;
import items.SettingsItem;

/**
 * A settings list cell that shows one SettingsItem.
 */
public interface ISettingsItemCell {
    /**
     * Binds the item. value overrides the item's own value (or subtitle, for cells that show one)
     * when not null; isFirst and isLast round the group's top and bottom corners; isLast also hides
     * the separator; onTap runs when the cell is tapped.
     */
    void configure(SettingsItem item, String value, boolean isFirst, boolean isLast, boolean isNext, Action onTap);
}
