package app.list2;

/**
 * What a tap on a clickable list item does.
 */
public abstract class ListItemAction
{
    public abstract void perform(ListItem item);
}
