/*
 * Wraps an ArrayList of items so it can sit in a list item field. Equality, hashing and the string
 * form all delegate to the wrapped list, which compares element by element.
 */
package app.list2;

import java.util.ArrayList;

public final class ItemList
{
    public final ArrayList items;

    public ItemList(ArrayList items)
    {
        this.items = items;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this != other) {
            if (other instanceof ItemList) {
                return this.items.equals(((ItemList) other).items);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        return items.hashCode();
    }

    @Override
    public String toString()
    {
        return "Items(items=" + items + ')';
    }
}
