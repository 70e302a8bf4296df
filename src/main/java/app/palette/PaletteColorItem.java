package app.palette;

/**
 * One colour of a palette, at index in its owner's list. A tap (ActionClickListener kind 4) has the
 * owner select it.
 */
public final class PaletteColorItem {
    /** The palette the colour belongs to. */
    public interface Owner {
        void select(int index, String colorName);
    }

    public final Owner owner;
    public final int index;
    public final String colorName;

    public PaletteColorItem(Owner owner, int index, String colorName) {
        this.owner = owner;
        this.index = index;
        this.colorName = colorName;
    }
}
