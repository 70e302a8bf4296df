/*
 * Vertical spacer row of the GAP kind whose only state is its height; equality and hashing depend
 * on that height alone.
 */
package app.list2;

import app.core.DensityUtils;

public final class GapItem
extends ListItem
{
    /** Gap height */
    public final int height;

    /**
     * @param height Gap height
     */
    public GapItem(int height)
    {
        // Type code is -9, from GAP's ordinal 8, and no id is given.
        super(ItemType.GAP.code(), null);
        this.height = height;
    }

    public GapItem()
    {
        // The default height is 12 dp converted through DensityUtils.dpToPx, so the stored value
        // varies with screen density.
        this(DensityUtils.dpToPx(12));
    }


    @Override
    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GapItem)) {
            return false;
        }
        GapItem gapItem = (GapItem) other;
        if (height != gapItem.height) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        return Integer.hashCode(height);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("Gap(height=");
        sb.append(height);
        sb.append(')');
        return sb.toString();
    }
}
