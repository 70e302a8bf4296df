/*
 * Lists the item kinds; code() maps each to a distinct negative number, with LIST_TITLE giving -1.
 */
package app.list2;

public enum ItemType
{
    LIST_TITLE,
    LIST_TITLE_VALUE,
    ICON_DUAL_LINE,
    TEXT,
    COPYABLE_TEXT,
    ACTIVITY,
    ALERT,
    EXPANDABLE_TEXT,
    GAP;

    public int code()
    {
        return -1 - ordinal();
    }
}
