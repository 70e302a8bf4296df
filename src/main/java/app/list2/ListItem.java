package app.list2;

/**
 * An item in the app.list2.
 */
public abstract class ListItem
{
    /**
     * Holds an ItemType code. Most subclasses pass a null id.
     */
    public final int type;
    public final String id;

    public ListItem(int type, String id)
    {
        this.type = type;
        this.id = id;
    }
}
