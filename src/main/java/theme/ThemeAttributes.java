package theme;

// Attribute resource ids of two styleables.
public abstract class ThemeAttributes {
    public static final int[] themeAttrs = {2130969280, 2130969769};
    /**
     * Entries stay in ascending order and are read back by position. Inserting one shifts every
     * later index.
     */
    public static final int[] styleAttrs = {16842931, 2130969295, 2130969296, 2130969297, 2130969346, 2130969356, 2130969357};
}
