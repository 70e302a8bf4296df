package app.list2;

/**
 * A list item that can be tapped; a null action leaves its row non-clickable.
 */
public abstract class ClickableListItem extends ListItem
{
    public final ListItemAction action;

    public ClickableListItem(int type, String id, ListItemAction action)
    {
        super(type, id);
        this.action = action;
    }
}
